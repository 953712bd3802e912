/*
 * Builds the protobuf file descriptor for a set of message types once, when the class loads, and
 * keeps a descriptor and a field accessor table for each of the 22 top-level messages in static
 * fields. The static initializer hands the serialized descriptor pieces to the protobuf runtime.
 * The runtime parses them with no dependency files and then calls back into the assigner. That
 * callback stores the root descriptor first, then looks up each message by its position and pairs
 * it with the names of its fields. Code in the same package reads the per-message fields, and
 * getDescriptor exposes the root publicly.
 */
package com.sydevia.thinker.data.proto;

/**
 * Holds only static state, all set during class initialization. The first access to any member
 * therefore runs the whole build before that member is read.
 */
public final class DataProto {
  static {
    // Each element is a piece of one serialized descriptor, and each char stands for one byte. The
    // runtime joins the pieces in array order before parsing, so changing a single escape or the
    // order of the pieces alters the bytes and makes the parse fail or describe different types.
    String[] descriptorData = {
      "\n\013JData" + ".proto\022\033com.tec.thinker.jt.p" + "rotocol\"\206\001\n\nMobileInfo\022:\n\002os\030\001 \002(\0162%.c" + "om.tec.thinker.jt.protocol.MobileOs:\007AND" + "ROID\022\016\n\006sdkVer\030\002 \002(\t\022\017\n\007factory\030\003 \002(\t\022\r" + "\n\005model\030\004 \002(\t\022\f\n\004imei\030\005 \001(\t\")\n\rServerAdd" + "ress\022\n\n\002ip\030\001 \002(\t\022\f\n\004port\030\002 \002(\005\"q\n\nAppVer" + "sion\022\013\n\003ver\030\001 \002(\t\022\023\n\013downloadUrl\030\002 \002(\t\022\017" + "\n\007verDesc\030\003 \001(\t\022\f\n\004type\030\004 \002(\005\022\r\n\005model\030" + "\005 \001(\005\022\023\n\013packageName\030\006 \001(\t\"\235\002\n\005JUser\022\013\n\003",
      "uid\030\001 \002(\003\022\020\n\010nickName\030\002 \002(\t\022\016\n\006header\030\003" + " \002(\t\022\f\n\004desc\030\004 \001(\t\022\025\n\rcontentStatus\030\005 \001(" + "\005\022\025\n\rcommentStatus\030\006 \001(\005\022\017\n\007isLogin\030\007 \001" + "(\010\022\020\n\010isFollow\030\010 \001(\010\022\024\n\014publishCount\030\t " + "\001(\005\022\017\n\007upCount\030\n \001(\005\022\023\n\013followCount\030\013 \001(" + "\005\022\021\n\tfansCount\030\014 \001(\005\022\024\n\014commentCount\030\r \001" + "(\005\022\f\n\004uuid\030\016 \001(\t\022\023\n\013operateUser\030\017 \001(\005\"5\n" + "\006JImage\022\f\n\004name\030\001 \002(\t\022\r\n\005width\030\002 \002(\005\022\016\n\006" + "height\030\003 \002(\005\"\241\003\n\rJBriefContent\022\021\n\tconte" + "ntId\030\001 \002(\003\022\r\n\005title\030\002 \002(\t\022\013\n\003url\030\003 \002(\t\022\f",
      "\n\004desc\030\004 \001(\t\0222\n\005image\030\005 \001(\0132#.com.tec.th" + "inker.jt.protocol.JImage\0227\n\013publishUser" + "\030\006 \002(\0132\".com.tec.thinker.jt.protocol.JUs" + "er\022\023\n\013publishTime\030\007 \002(\003\0222\n\005count\030\010 \002(\0132" + "#.com.tec.thinker.jt.protocol.JCount\022\021\n\t" + "haveParse\030\t \002(\010\022\013\n\003ver\030\n \002(\005\0222\n\006upUser\030\013" + " \001(\0132\".com.tec.thinker.jt.protocol.JUser" + "\022\016\n\006upTime\030\014 \001(\003\022\025\n\rfirstShowMode\030\r \001(\005\022\021" + "\n\tshareDesc\030\016 \001(\t\022\017\n\007hotTime\030\017 \001(\003\"\240\001\n\020JH" + "otBriefContent\022\021\n\tcontentId\030\001 \002(\003\022\r\n\005tit",
      "le\030\002 \002(\t\0222\n\005image\030\003 \001(\0132#.com.tec.thinker" + ".jt.protocol.JImage\022\017\n\007hotTime\030\004 \002(\003\022\024\n\f" + "commentCount\030\005 \002(\005\022\017\n\007upCount\030\006 \002(\005\"%\n\nJC" + "ontentId\022\n\n\002id\030\001 \002(\003\022\013\n\003ver\030\002 \002(\005\"^\n\014JCo" + "ntentItem\022\f\n\004type\030\001 \002(\005\022\f\n\004text\030\002 \001(\t\0222\n" + "\005image\030\004 \001(\0132#.com.tec.thinker.jt.protoc" + "ol.JImage\"\226\001\n\006JCount\022\013\n\003cid\030\001 \002(\003\022\022\n\nsha" + "reCount\030\002 \002(\005\022\024\n\014commentCount\030\003 \002(\005\022\017\n\007up" + "Count\030\004 \002(\005\022\020\n\010upStatus\030\005 \002(\010\022\021\n\tdownCou" + "nt\030\006 \002(\005\022\022\n\ndownStatus\030\007 \002(\010\022\013\n\003ver\030\010 \002(\005",
      "\"\330\001\n\010JComment\022\021\n\tcommentId\030\001 \002(\003\0220\n\004user" + "\030\002 \002(\0132\".com.tec.thinker.jt.protocol.JU" + "ser\022\013\n\003txt\030\003 \002(\t\022\f\n\004time\030\004 \002(\003\022\017\n\007upCount" + "\030\005 \002(\005\022\020\n\010myStatus\030\006 \002(\010\022\f\n\004type\030\007 \002(\005\022;\n" + "\017lastCommentUser\030\010 \001(\0132\".com.tec.thinker." + "jt.protocol.JUser\"$\n\tJCategory\022\n\n\002id\030\001 \002" + "(\005\022\013\n\003txt\030\002 \002(\t\"\217\001\n\rJCategoryUser\0228\n\010cat" + "egory\030\001 \002(\0132&.com.tec.thinker.jt.protoco" + "l.JCategory\022D\n\005users\030\002 \003(\01325.com.tec.thi" + "nker.jt.protocol.JCategoryUserWidthStatu",
      "s\"\225\001\n\030JCategoryUserWidthStatus\0220\n\004user\030\001" + " \002(\0132\".com.tec.thinker.jt.protocol.JUser" + "\022\016\n\006status\030\002 \002(\005\022\024\n\014contentCount\030\003 \002(\005\022\021" + "\n\tlastTitle\030\004 \001(\t\022\016\n\006lastId\030\005 \001(\003\"U\n\016JRec" + "ommendUser\0220\n\004user\030\001 \002(\0132\".com.tec.think" + "er.jt.protocol.JUser\022\021\n\trecommend\030\002 \002(\t\"" + "\254\001\n\013JUpToMeData\0220\n\004user\030\001 \002(\0132\".com.tec." + "thinker.jt.protocol.JUser\022\f\n\004time\030\002 \002(\003\022" + "\f\n\004type\030\003 \002(\005\022\021\n\tcontentId\030\004 \002(\003\022\r\n\005title" + "\030\005 \002(\t\022\013\n\003url\030\006 \002(\t\022\017\n\007imgName\030\007 \001(\t\022\017\n\007",
      "comment\030\010 \001(\t\":\n\nJSysNotify\022\020\n\010notifyId\030" + "\001 \002(\003\022\f\n\004desc\030\002 \002(\t\022\f\n\004time\030\003 \002(\003\"\202\002\n\014JC" + "ommentToMe\0220\n\004user\030\001 \002(\0132\".com.tec.think" + "er.jt.protocol.JUser\022\f\n\004type\030\002 \002(\005\022\017\n\007co" + "mment\030\003 \002(\t\022\021\n\tcommentId\030\004 \002(\003\022\021\n\tconten" + "tId\030\005 \002(\003\022\r\n\005title\030\006 \002(\t\022\017\n\007upCount\030\007 \002(" + "\005\022\020\n\010upStatus\030\010 \002(\010\022\f\n\004time\030\t \002(\003\022;\n\007con" + "tent\030\n \001(\0132*.com.tec.thinker.jt.protocol" + ".JBriefContent\"4\n\tJFeedBack\022\013\n\003txt\030\001 \002(\t" + "\022\f\n\004time\030\002 \002(\003\022\f\n\004type\030\003 \002(\005\"\307\001\n\nJMyComm",
      "ent\022\021\n\tcommentId\030\001 \002(\003\022\017\n\007comment\030\002 \002(\t\022" + "\f\n\004type\030\003 \002(\005\0225\n\treplyUser\030\004 \001(\0132\".com.t" + "ec.thinker.jt.protocol.JUser\022;\n\007content\030" + "\005 \002(\0132*.com.tec.thinker.jt.protocol.JBri" + "efContent\022\023\n\013commentTime\030\006 \002(\003\"\213\001\n\014JNotif" + "yCount\022\017\n\007upCount\030\001 \002(\005\022\024\n\014commentCount\030" + "\002 \002(\005\022\021\n\tfansCount\030\003 \002(\005\022\023\n\013notifyCount\030" + "\004 \002(\005\022\024\n\014haveFeedback\030\005 \002(\010\022\026\n\016myComment" + "Count\030\006 \002(\005\"z\n\022JFirstCategoryData\022\013\n\003ver" + "\030\001 \002(\003\022\020\n\010fromHour\030\002 \002(\005\022\022\n\nfromMunite\030\003",
      " \002(\005\022\016\n\006toHour\030\004 \002(\005\022\020\n\010toMunite\030\005 \002(\005\022\017\n" + "\007titleId\030\006 \002(\005*\227\n\n\013MessageType\022\014\n\010NULLTY" + "PE\020\000\022\010\n\004INIT\020\001\022\r\n\tGET_FEEDS\020\002\022\013\n\007GET_HOT" + "\020\003\022\013\n\007GET_NEW\020\004\022\025\n\021GET_BRIEF_CONTENT\020\005\022\020" + "\n\014GET_CATEGORY\020\006\022\025\n\021GET_CATEGORY_USER\020\007\022" + "\017\n\013GET_COMMENT\020\010\022\020\n\014SEND_COMMENT\020\t\022\016\n\nPR" + "EFERENCE\020\n\022\016\n\nCOLLECTION\020\013\022\022\n\016GET_COLLEC" + "TION\020\014\022\021\n\rGET_RECOMMEND\020\r\022\r\n\tGET_IMAGE\020\016" + "\022\t\n\005LOGIN\020\017\022\t\n\005SHARE\020\020\022\026\n\022GET_CONTENT_DE" + "TAIL\020\021\022\025\n\021GET_CONTENT_COUNT\020\022\022\n\n\006FOLLOW\020",
      "\023\022\017\n\013SEARCH_USER\020\024\022\024\n\020GET_TITLE_BY_URL\020\025" + "\022\023\n\017PUBLISH_CONTENT\020\026\022\020\n\014GET_UP_TO_ME\020\027\022" + "\017\n\013GET_MY_FANS\020\030\022\022\n\016GET_SYS_NOTIFY\020\031\022\020\n\f" + "GET_NEW_FANS\020\032\022\025\n\021GET_COMMENT_TO_ME\020\033\022\020\n" + "\014GET_ME_COUNT\020\034\022\021\n\rSEND_FEEDBACK\020\035\022\020\n\014GET" + "_FEEDBACK\020\036\022\016\n\nALTER_USER\020\037\022\017\n\013DEL_CONTEN" + "T\020 \022\022\n\016GET_MY_CONTENT\020!\022\r\n\tGET_MY_UP\020\"\022\021" + "\n\rGET_MY_FOLLOW\020#\022\016\n\nDEL_FOLLOW\020$\022\025\n\021GET_U" + "SER_PROTOCOL\020%\022\017\n\013DEL_COMMENT\020&\022\022\n\016GET_MY" + "_COMMENT\020\'\022\017\n\013USER_REGIST\020(\022\016\n\nUSER_LOGIN", "\020)\022\024\n\020USER_UPDATE_INFO\020*\022\021\n\rUSER_GET_INFO" + "\020+\022\021\n\rUSER_FIND_PWD\020,\022\022\n\016COMMENT_REPORT\020-" + "\022\024\n\020GET_NOTIFY_COUNT\020.\022\022\n\016GET_TA_CONTENT" + "\020/\022\025\n\021GET_TA_UP_CONTENT\0200\022\021\n\rGET_TA_FOLLO" + "W\0201\022\017\n\013GET_TA_FANS\0202\022\017\n\013GET_TA_INFO\0203\022\013\n\007" + "UN_LIKE\0204\022\024\n\020GET_UN_LIKE_USER\0205\022\024\n\020DEL_UN" + "_LIKE_USER\0206\022\022\n\016GET_START_PAGE\0207\022\021\n\rSEND_" + "LOCATION\0208\022\024\n\020GET_CONTENT_HTML\0209\022\021\n\rGET_H" + "OT_TODAY\020:\022\017\n\nOPERATE_UP\020\364\003\022\024\n\017OPERATE_CO" + "MMENT\020\365\003\022\024\n\017OPERATE_CONTENT\020\366\003\022\030\n\023OPERATE", "_TITLE_IMAGE\020\367\003\022\025\n\020OPERATE_GET_USER\020\370\003\022\026\n" + "\021OPERATE_READ_MODE\020\371\003\022\031\n\024OPERATE_HOT_TO_B" + "LACK\020\372\003\022\032\n\025OPERATE_SET_CONTENT_M\020\373\003\022\032\n\025OP" + "ERATE_GET_CONTENT_M\020\374\003*)\n\010MobileOs\022\013\n\007AND" + "ROID\020\000\022\007\n\003IOS\020\001\022\007\n\003WIN\020\002*<\n\007NetType\022\006\n\002G2" + "\020\000\022\006\n\002G3\020\001\022\006\n\002G4\020\002\022\010\n\004WIFI\020\003\022\017\n\013UNKNOWN_" + "NET\020\004*t\n\014ResponseType\022\010\n\004NULL\020\000\022\013\n\007SUCCES" + "S\020\001\022\014\n\010NO_LOGIN\020\002\022\020\n\014RESULT_EMPTY\020\n\022\017\n\013IN" + "NER_ERROR\020d\022\016\n\tPAR_ERROR\020\310\001\022\f\n\007UNKNOWN\020\217N" + "*\037\n\006Encode\022\010\n\004NONE\020\000\022\013\n\007ENCRYPT\020\001*4\n\tCUse" + "rType\022\010\n\004THIS\020\000\022\t\n\005WEIBO\020\001\022\006\n\002QQ\020\002\022\n\n\006WEI" + "XIN\020\003"
    };
    // Fills in the message descriptors and accessor tables once the file descriptor is built.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

      // The runtime calls this once, after the descriptor is parsed and cross-linked and before
      // internalBuildGeneratedFileFrom returns. It runs on the thread that is executing this
      // static initializer.
      @Override
      public com.google.protobuf.ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
        // This assignment must come first. Every later lookup goes through getDescriptor, which
        // only returns this field, so without it the next line would throw NullPointerException.
        fileDescriptor = root;
        // getMessageTypes lists only top-level messages, in declaration order, so index 0 is the
        // first message. Enum types sit in a separate list and do not shift these indexes. An
        // index that no longer matches the descriptor binds the wrong message or throws
        // IndexOutOfBoundsException.
        mobileInfoDescriptor = getDescriptor().getMessageTypes().get(0);
        // The table pairs the i-th name with the i-th field of the descriptor by position, not by
        // field number, so it needs one entry per field in declaration order: five here. Each name
        // is the field's camel-case form with a capital first letter, which the table prefixes
        // with get, set, has or clear to find accessor methods reflectively.
        mobileInfoAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(mobileInfoDescriptor,
          new java.lang.String[] {
            "Os" ,
            "SdkVer" ,
            "Factory" ,
            "Model" ,
            "Imei" ,
           });
        // Index 1, with two names. Adding a field to this message without adding its name here
        // would leave the name list one short of the field list.
        serverAddressDescriptor = getDescriptor().getMessageTypes().get(1);
        serverAddressAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(serverAddressDescriptor,
          new java.lang.String[] {
            "Ip" ,
            "Port" ,
           });
        // Index 2, with six names in field order; the sixth, PackageName, must stay last to line
        // up with the last field.
        appVersionDescriptor = getDescriptor().getMessageTypes().get(2);
        appVersionAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(appVersionDescriptor,
          new java.lang.String[] {
            "Ver" ,
            "DownloadUrl" ,
            "VerDesc" ,
            "Type" ,
            "Model" ,
            "PackageName" ,
           });
        // Index 3 has the longest name list of these tables, at 15 entries. When fields are
        // reordered in the schema, this list must be reordered to match, or accessors are wired to
        // the wrong fields.
        jUserDescriptor = getDescriptor().getMessageTypes().get(3);
        jUserAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jUserDescriptor,
          new java.lang.String[] {
            "Uid" ,
            "NickName" ,
            "Header" ,
            "Desc" ,
            "ContentStatus" ,
            "CommentStatus" ,
            "IsLogin" ,
            "IsFollow" ,
            "PublishCount" ,
            "UpCount" ,
            "FollowCount" ,
            "FansCount" ,
            "CommentCount" ,
            "Uuid" ,
            "OperateUser" ,
           });
        // Index 4, with three names. Name, Width and Height map to the first, second and third
        // fields respectively.
        jImageDescriptor = getDescriptor().getMessageTypes().get(4);
        jImageAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jImageDescriptor,
          new java.lang.String[] {
            "Name" ,
            "Width" ,
            "Height" ,
           });
        // Index 5 also has 15 names. Count and Ver appear as the 8th and 10th entries, so they
        // bind to the 8th and 10th declared fields.
        jBriefContentDescriptor = getDescriptor().getMessageTypes().get(5);
        jBriefContentAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jBriefContentDescriptor,
          new java.lang.String[] {
            "ContentId" ,
            "Title" ,
            "Url" ,
            "Desc" ,
            "Image" ,
            "PublishUser" ,
            "PublishTime" ,
            "Count" ,
            "HaveParse" ,
            "Ver" ,
            "UpUser" ,
            "UpTime" ,
            "FirstShowMode" ,
            "ShareDesc" ,
            "HotTime" ,
           });
        // Index 6, with six names. Several of them, such as ContentId, Title and HotTime, repeat
        // names from index 5, but each table resolves names only within its own message.
        jHotBriefContentDescriptor = getDescriptor().getMessageTypes().get(6);
        jHotBriefContentAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jHotBriefContentDescriptor,
          new java.lang.String[] {
            "ContentId" ,
            "Title" ,
            "Image" ,
            "HotTime" ,
            "CommentCount" ,
            "UpCount" ,
           });
        // Index 7, with two names. Because matching is positional, swapping Id and Ver here would
        // bind each name to the other's field.
        jContentIdDescriptor = getDescriptor().getMessageTypes().get(7);
        jContentIdAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jContentIdDescriptor,
          new java.lang.String[] {
            "Id" ,
            "Ver" ,
           });
        // Index 8, with three names. The pairing uses field position, so gaps in field numbers do
        // not matter here, only the count and the order.
        jContentItemDescriptor = getDescriptor().getMessageTypes().get(8);
        jContentItemAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jContentItemDescriptor,
          new java.lang.String[] {
            "Type" ,
            "Text" ,
            "Image" ,
           });
        // Index 9, with eight names. UpStatus and DownStatus sit between the count names in the
        // same order as their fields.
        jCountDescriptor = getDescriptor().getMessageTypes().get(9);
        jCountAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCountDescriptor,
          new java.lang.String[] {
            "Cid" ,
            "ShareCount" ,
            "CommentCount" ,
            "UpCount" ,
            "UpStatus" ,
            "DownCount" ,
            "DownStatus" ,
            "Ver" ,
           });
        // Index 10, with eight names. LastCommentUser is last, which pins it to the final declared
        // field.
        jCommentDescriptor = getDescriptor().getMessageTypes().get(10);
        jCommentAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCommentDescriptor,
          new java.lang.String[] {
            "CommentId" ,
            "User" ,
            "Txt" ,
            "Time" ,
            "UpCount" ,
            "MyStatus" ,
            "Type" ,
            "LastCommentUser" ,
           });
        // Index 11, with two names: Id then Txt.
        jCategoryDescriptor = getDescriptor().getMessageTypes().get(11);
        jCategoryAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCategoryDescriptor,
          new java.lang.String[] {
            "Id" ,
            "Txt" ,
           });
        // Index 12, with two names. Users covers one field whatever number of elements that field
        // holds in a message, because a table entry is per field, not per value.
        jCategoryUserDescriptor = getDescriptor().getMessageTypes().get(12);
        jCategoryUserAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCategoryUserDescriptor,
          new java.lang.String[] {
            "Category" ,
            "Users" ,
           });
        // Index 13, with five names. The message name is kept as declared, since the lookup goes
        // by index and only the names in this array have to match field order.
        jCategoryUserWidthStatusDescriptor = getDescriptor().getMessageTypes().get(13);
        jCategoryUserWidthStatusAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCategoryUserWidthStatusDescriptor,
          new java.lang.String[] {
            "User" ,
            "Status" ,
            "ContentCount" ,
            "LastTitle" ,
            "LastId" ,
           });
        // Index 14, with two names: User then Recommend.
        jRecommendUserDescriptor = getDescriptor().getMessageTypes().get(14);
        jRecommendUserAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jRecommendUserDescriptor,
          new java.lang.String[] {
            "User" ,
            "Recommend" ,
           });
        // Index 15, with eight names. ImgName and Comment are the seventh and eighth entries.
        jUpToMeDataDescriptor = getDescriptor().getMessageTypes().get(15);
        jUpToMeDataAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jUpToMeDataDescriptor,
          new java.lang.String[] {
            "User" ,
            "Time" ,
            "Type" ,
            "ContentId" ,
            "Title" ,
            "Url" ,
            "ImgName" ,
            "Comment" ,
           });
        // Index 16, with three names: NotifyId, Desc, Time.
        jSysNotifyDescriptor = getDescriptor().getMessageTypes().get(16);
        jSysNotifyAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jSysNotifyDescriptor,
          new java.lang.String[] {
            "NotifyId" ,
            "Desc" ,
            "Time" ,
           });
        // Index 17 has ten names. Content is tenth and must match the tenth declared field.
        jCommentToMeDescriptor = getDescriptor().getMessageTypes().get(17);
        jCommentToMeAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jCommentToMeDescriptor,
          new java.lang.String[] {
            "User" ,
            "Type" ,
            "Comment" ,
            "CommentId" ,
            "ContentId" ,
            "Title" ,
            "UpCount" ,
            "UpStatus" ,
            "Time" ,
            "Content" ,
           });
        // Index 18, with three names: Txt, Time, Type.
        jFeedBackDescriptor = getDescriptor().getMessageTypes().get(18);
        jFeedBackAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jFeedBackDescriptor,
          new java.lang.String[] {
            "Txt" ,
            "Time" ,
            "Type" ,
           });
        // Index 19, with six names. ReplyUser and Content come fourth and fifth, ahead of
        // CommentTime.
        jMyCommentDescriptor = getDescriptor().getMessageTypes().get(19);
        jMyCommentAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jMyCommentDescriptor,
          new java.lang.String[] {
            "CommentId" ,
            "Comment" ,
            "Type" ,
            "ReplyUser" ,
            "Content" ,
            "CommentTime" ,
           });
        // Index 20, with six names. HaveFeedback is fifth, between NotifyCount and MyCommentCount.
        jNotifyCountDescriptor = getDescriptor().getMessageTypes().get(20);
        jNotifyCountAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jNotifyCountDescriptor,
          new java.lang.String[] {
            "UpCount" ,
            "CommentCount" ,
            "FansCount" ,
            "NotifyCount" ,
            "HaveFeedback" ,
            "MyCommentCount" ,
           });
        // Index 21 is the last of the 22 messages (0 through 21). A message added to the schema
        // after it would need index 22 here plus a new descriptor and table field.
        jFirstCategoryDataDescriptor = getDescriptor().getMessageTypes().get(21);
        jFirstCategoryDataAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(jFirstCategoryDataDescriptor,
          new java.lang.String[] {
            "Ver" ,
            "FromHour" ,
            "FromMunite" ,
            "ToHour" ,
            "ToMunite" ,
            "TitleId" ,
           });
        // Returning null tells the runtime that no extension registry is needed, so it keeps the
        // parsed descriptor as is. A non-null registry would make it parse the bytes again with
        // extensions resolved.
        return null;
      }
    };
    // The empty dependency array means the descriptor may refer only to types defined inside it.
    // If the build fails, the error escapes this static initializer as
    // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  /**
   * Returns the root that the assigner captured. An outside caller can only get here after class
   * initialization has finished, so it never sees null. The assigner's own calls work only because
   * it sets the field before calling this.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  /**
   * These fields are declared after the static block and have no initializers. Java runs static
   * initializers in textual order, so an initializer such as = null added here would run after the
   * block and erase what the assigner stored. They are not final because a method of the anonymous
   * assigner class cannot assign a static final field.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
      fileDescriptor;
  /**
   * Each message has a descriptor field and a table field. The table is built from this same
   * descriptor object, so both must be reassigned together to stay consistent.
   */
  static com.google.protobuf.Descriptors.Descriptor mobileInfoDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      mobileInfoAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor serverAddressDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      serverAddressAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor appVersionDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      appVersionAccessorTable;
  /**
   * Filled from index 3 of the message list.
   */
  static com.google.protobuf.Descriptors.Descriptor jUserDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jUserAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jImageDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jImageAccessorTable;
  /**
   * Filled from index 5 of the message list.
   */
  static com.google.protobuf.Descriptors.Descriptor jBriefContentDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jBriefContentAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jHotBriefContentDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jHotBriefContentAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jContentIdDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jContentIdAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jContentItemDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jContentItemAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jCountDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCountAccessorTable;
  /**
   * Filled from index 10 of the message list.
   */
  static com.google.protobuf.Descriptors.Descriptor jCommentDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCommentAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jCategoryDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCategoryAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jCategoryUserDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCategoryUserAccessorTable;
  /**
   * Filled from index 13 of the message list.
   */
  static com.google.protobuf.Descriptors.Descriptor jCategoryUserWidthStatusDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCategoryUserWidthStatusAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jRecommendUserDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jRecommendUserAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jUpToMeDataDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jUpToMeDataAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jSysNotifyDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jSysNotifyAccessorTable;
  /**
   * Filled from index 17 of the message list.
   */
  static com.google.protobuf.Descriptors.Descriptor jCommentToMeDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jCommentToMeAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jFeedBackDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jFeedBackAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jMyCommentDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jMyCommentAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor jNotifyCountDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jNotifyCountAccessorTable;
  /**
   * Filled from index 21, the last message. Like every field here, it stays null if the descriptor
   * build throws before the assigner reaches it.
   */
  static com.google.protobuf.Descriptors.Descriptor jFirstCategoryDataDescriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      jFirstCategoryDataAccessorTable;
}
