package com.sydevia.thinker.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.sydevia.thinker.data.proto.DataProto;

/**
 * Descriptors and field accessor tables for the messages of JBusiness.proto.
 */
public final class BusinessProto
{
    static Descriptors.Descriptor jInitReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jInitReqAccessorTable;
    static Descriptors.Descriptor jInitRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jInitRspAccessorTable;
    static Descriptors.Descriptor jGetFeedsIdReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetFeedsIdReqAccessorTable;
    static Descriptors.Descriptor jGetFeedsIdRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetFeedsIdRspAccessorTable;
    static Descriptors.Descriptor jGetHotIdReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetHotIdReqAccessorTable;
    static Descriptors.Descriptor jGetHotIdRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetHotIdRspAccessorTable;
    static Descriptors.Descriptor jGetBriefContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetBriefContentReqAccessorTable;
    static Descriptors.Descriptor jGetBriefContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetBriefContentRspAccessorTable;
    static Descriptors.Descriptor jGetNewIdReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNewIdReqAccessorTable;
    static Descriptors.Descriptor jGetNewIdRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNewIdRspAccessorTable;
    static Descriptors.Descriptor jGetContentDetailReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentDetailReqAccessorTable;
    static Descriptors.Descriptor jGetContentDetailRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentDetailRspAccessorTable;
    static Descriptors.Descriptor jGetContentCountReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentCountReqAccessorTable;
    static Descriptors.Descriptor jGetContentCountRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentCountRspAccessorTable;
    static Descriptors.Descriptor jGetCategroyReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCategroyReqAccessorTable;
    static Descriptors.Descriptor jGetCategoryRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCategoryRspAccessorTable;
    static Descriptors.Descriptor jGetUserByCategoryReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserByCategoryReqAccessorTable;
    static Descriptors.Descriptor jGetUserByCategoryRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserByCategoryRspAccessorTable;
    static Descriptors.Descriptor jFollowReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jFollowReqAccessorTable;
    static Descriptors.Descriptor jFollowRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jFollowRspAccessorTable;
    static Descriptors.Descriptor jSearchUserReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jSearchUserReqAccessorTable;
    static Descriptors.Descriptor jSearchUserRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jSearchUserRspAccessorTable;
    static Descriptors.Descriptor jGetCommentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCommentReqAccessorTable;
    static Descriptors.Descriptor jGetCommentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCommentRspAccessorTable;
    static Descriptors.Descriptor jSendCommentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jSendCommentReqAccessorTable;
    static Descriptors.Descriptor jSendCommentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jSendCommentRspAccessorTable;
    static Descriptors.Descriptor jPreferenceReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jPreferenceReqAccessorTable;
    static Descriptors.Descriptor jPreferenceRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jPreferenceRspAccessorTable;
    static Descriptors.Descriptor jUnLikeReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jUnLikeReqAccessorTable;
    static Descriptors.Descriptor jGetUnLikeUserReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUnLikeUserReqAccessorTable;
    static Descriptors.Descriptor jGetUnLikeUserRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUnLikeUserRspAccessorTable;
    static Descriptors.Descriptor jDelUnLikeUserReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelUnLikeUserReqAccessorTable;
    static Descriptors.Descriptor jCollectionContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jCollectionContentReqAccessorTable;
    static Descriptors.Descriptor jCollectionContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jCollectionContentRspAccessorTable;
    static Descriptors.Descriptor jGetCollectionReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCollectionReqAccessorTable;
    static Descriptors.Descriptor jGetCollectionRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCollectionRspAccessorTable;
    static Descriptors.Descriptor jGetRecommendUserReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetRecommendUserReqAccessorTable;
    static Descriptors.Descriptor jGetRecommentUserRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetRecommentUserRspAccessorTable;
    static Descriptors.Descriptor jGetImageReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetImageReqAccessorTable;
    static Descriptors.Descriptor jGetImageRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetImageRspAccessorTable;
    static Descriptors.Descriptor jLoginReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jLoginReqAccessorTable;
    static Descriptors.Descriptor cLoginRspDescriptor;
    static GeneratedMessage.FieldAccessorTable cLoginRspAccessorTable;
    static Descriptors.Descriptor jShareContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jShareContentReqAccessorTable;
    static Descriptors.Descriptor jShareContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jShareContentRspAccessorTable;
    static Descriptors.Descriptor jGetUrlTitleReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUrlTitleReqAccessorTable;
    static Descriptors.Descriptor jGetUrlTitleRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUrlTitleRspAccessorTable;
    static Descriptors.Descriptor jPublishContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jPublishContentReqAccessorTable;
    static Descriptors.Descriptor jPublishContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jPublishContentRspAccessorTable;
    static Descriptors.Descriptor jGetUpToMeReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUpToMeReqAccessorTable;
    static Descriptors.Descriptor jGetUpToMeRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUpToMeRspAccessorTable;
    static Descriptors.Descriptor jGetMyFansReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyFansReqAccessorTable;
    static Descriptors.Descriptor jGetMyFansRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyFansRspAccessorTable;
    static Descriptors.Descriptor jGetNewFansReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNewFansReqAccessorTable;
    static Descriptors.Descriptor jGetNewFansRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNewFansRspAccessorTable;
    static Descriptors.Descriptor jGetSysNotifyReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetSysNotifyReqAccessorTable;
    static Descriptors.Descriptor jGetSysNotifyRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetSysNotifyRspAccessorTable;
    static Descriptors.Descriptor jGetCommentToMeReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCommentToMeReqAccessorTable;
    static Descriptors.Descriptor jGetCommentToMeRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetCommentToMeRspAccessorTable;
    static Descriptors.Descriptor jGetMyCountReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyCountReqAccessorTable;
    static Descriptors.Descriptor jGetMyCountRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyCountRspAccessorTable;
    static Descriptors.Descriptor jSendFeedBackReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jSendFeedBackReqAccessorTable;
    static Descriptors.Descriptor jGetFeedBackReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetFeedBackReqAccessorTable;
    static Descriptors.Descriptor jGetFeedBackRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetFeedBackRspAccessorTable;
    static Descriptors.Descriptor jAlterUserReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jAlterUserReqAccessorTable;
    static Descriptors.Descriptor jAlterUserRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jAlterUserRspAccessorTable;
    static Descriptors.Descriptor jDelContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelContentReqAccessorTable;
    static Descriptors.Descriptor jDelContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelContentRspAccessorTable;
    static Descriptors.Descriptor jGetMyContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyContentReqAccessorTable;
    static Descriptors.Descriptor jGetMyContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyContentRspAccessorTable;
    static Descriptors.Descriptor jGetMyUpContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyUpContentReqAccessorTable;
    static Descriptors.Descriptor jGetMyUpContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyUpContentRspAccessorTable;
    static Descriptors.Descriptor jGetMyFollowReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyFollowReqAccessorTable;
    static Descriptors.Descriptor jGetMyFollowRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyFollowRspAccessorTable;
    static Descriptors.Descriptor jDelFollowReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelFollowReqAccessorTable;
    static Descriptors.Descriptor jDelFollowRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelFollowRspAccessorTable;
    static Descriptors.Descriptor jGetUserProtocolReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserProtocolReqAccessorTable;
    static Descriptors.Descriptor jGetUserProtocolRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserProtocolRspAccessorTable;
    static Descriptors.Descriptor jGetMyCommentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyCommentReqAccessorTable;
    static Descriptors.Descriptor jGetMyCommentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetMyCommentRspAccessorTable;
    static Descriptors.Descriptor jDelCommentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelCommentReqAccessorTable;
    static Descriptors.Descriptor jDelCommentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jDelCommentRspAccessorTable;
    static Descriptors.Descriptor jCommentReportReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jCommentReportReqAccessorTable;
    static Descriptors.Descriptor jGetNotifyCountReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNotifyCountReqAccessorTable;
    static Descriptors.Descriptor jGetNotifyCountRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetNotifyCountRspAccessorTable;
    static Descriptors.Descriptor jGetTaInfoReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaInfoReqAccessorTable;
    static Descriptors.Descriptor jGetTaInfoRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaInfoRspAccessorTable;
    static Descriptors.Descriptor jGetTaContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaContentReqAccessorTable;
    static Descriptors.Descriptor jGetTaContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaContentRspAccessorTable;
    static Descriptors.Descriptor jGetTaUpContentReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaUpContentReqAccessorTable;
    static Descriptors.Descriptor jGetTaUpContentRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaUpContentRspAccessorTable;
    static Descriptors.Descriptor jGetTaFollowReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaFollowReqAccessorTable;
    static Descriptors.Descriptor jGetTaFollowRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaFollowRspAccessorTable;
    static Descriptors.Descriptor jGetTaFansReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaFansReqAccessorTable;
    static Descriptors.Descriptor jGetTaFansRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetTaFansRspAccessorTable;
    static Descriptors.Descriptor jUserRegistReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jUserRegistReqAccessorTable;
    static Descriptors.Descriptor jUserRegistRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jUserRegistRspAccessorTable;
    static Descriptors.Descriptor jSetUserInfoReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jSetUserInfoReqAccessorTable;
    static Descriptors.Descriptor jSetUserInfoRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jSetUserInfoRspAccessorTable;
    static Descriptors.Descriptor jGetUserInfoReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserInfoReqAccessorTable;
    static Descriptors.Descriptor jGetUserInfoRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetUserInfoRspAccessorTable;
    static Descriptors.Descriptor jUserLoginReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jUserLoginReqAccessorTable;
    static Descriptors.Descriptor jUserLoginRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jUserLoginRspAccessorTable;
    static Descriptors.Descriptor jFindPwdReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jFindPwdReqAccessorTable;
    static Descriptors.Descriptor jFindPwdRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jFindPwdRspAccessorTable;
    static Descriptors.Descriptor jGetStartPageReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetStartPageReqAccessorTable;
    static Descriptors.Descriptor jGetStartPageRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetStartPageRspAccessorTable;
    static Descriptors.Descriptor jSendLocationReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jSendLocationReqAccessorTable;
    static Descriptors.Descriptor jGetContentHtmlReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentHtmlReqAccessorTable;
    static Descriptors.Descriptor jGetContentHtmlRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetContentHtmlRspAccessorTable;
    static Descriptors.Descriptor jGetHotTodayReqDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetHotTodayReqAccessorTable;
    static Descriptors.Descriptor jGetHotTodayRspDescriptor;
    static GeneratedMessage.FieldAccessorTable jGetHotTodayRspAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return fileDescriptor;
    }

    static Descriptors.FileDescriptor fileDescriptor;

    static
    {
        String[] descriptorData = {"\n\u000fJBusiness.proto\u0012\u001bcom.tec.thinker.jt.protocol\u001a\u000bJData.proto\"3\n\bJInitReq\u0012\u0011\n\tclientVer\u0018\u0001 \u0002(\t\u0012\u0014\n\fstartPageVer\u0018\u0002 \u0001(\u0003\"\u0099\u0002\n\bJInitRsp\u0012:\n\u0006server\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.ServerAddress\u0012>\n\nfileServer\u0018\u0002 \u0003(\u000b2*.com.tec.thinker.jt.protocol.ServerAddress\u00120\n\u0004user\u0018\u0003 \u0002(\u000b2\".com.tec.thinker.jt.protocol.JUser\u00124\n\u0003ver\u0018\u0004 \u0001(\u000b2'.com.tec.thinker.jt.protocol.AppVersion\u0012\u0017\n\u000fstartPageStatus\u0018\u0005 \u0001(\u0005\u0012\u0010\n\btitleSeq\u0018\u0006 \u0003(\u0005\"o\n\u000e",
                "JGetFeedsIdReq\u0012\u0015\n\rfromContentId\u0018\u0001 \u0002(\u0003\u0012\u0017\n\u000ffromContentTime\u0018\u0002 \u0002(\u0003\u0012\f\n\u0004flag\u0018\u0003 \u0002(\u0005\u0012\u0010\n\bcheckIds\u0018\u0004 \u0003(\u0003\u0012\r\n\u0005count\u0018\u0005 \u0001(\u0005\"\u0095\u0001\n\u000eJGetFeedsIdRsp\u00127\n\u0006idList\u0018\u0001 \u0003(\u000b2'.com.tec.thinker.jt.protocol.JContentId\u00126\n\tcountList\u0018\u0002 \u0003(\u000b2#.com.tec.thinker.jt.protocol.JCount\u0012\u0012\n\ntotalCount\u0018\u0003 \u0001(\u0005\">\n\fJGetHotIdReq\u0012\f\n\u0004flag\u0018\u0001 \u0002(\u0005\u0012\u0011\n\tfromIndex\u0018\u0002 \u0001(\u0005\u0012\r\n\u0005count\u0018\u0003 \u0001(\u0005\"r\n\fJGetHotIdRsp\u00127\n\u0006idList\u0018\u0001 \u0003(\u000b2'.com.tec.thinker.jt.protocol.JContentId\u0012\u0014",
                "\n\fnextFromInex\u0018\u0002 \u0001(\u0005\u0012\u0013\n\u000brecommendId\u0018\u0003 \u0003(\u0003\"G\n\u0013JGetBriefContentReq\u0012\u000e\n\u0006idList\u0018\u0001 \u0003(\u0003\u0012\u0012\n\nneedUpUser\u0018\u0002 \u0001(\b\u0012\f\n\u0004type\u0018\u0003 \u0001(\u0005\"V\n\u0013JGetBriefContentRsp\u0012?\n\u000bcontentList\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\"m\n\fJGetNewIdReq\u0012\u0015\n\rfromContentId\u0018\u0001 \u0002(\u0003\u0012\u0017\n\u000ffromContentTime\u0018\u0002 \u0002(\u0003\u0012\f\n\u0004flag\u0018\u0003 \u0002(\u0005\u0012\u0010\n\bcheckIds\u0018\u0004 \u0003(\u0003\u0012\r\n\u0005count\u0018\u0005 \u0001(\u0005\"\u0093\u0001\n\fJGetNewIdRsp\u00127\n\u0006idList\u0018\u0001 \u0003(\u000b2'.com.tec.thinker.jt.protocol.JContentId\u00126\n\tcountList",
                "\u0018\u0002 \u0003(\u000b2#.com.tec.thinker.jt.protocol.JCount\u0012\u0012\n\ntotalCount\u0018\u0003 \u0001(\u0005\"#\n\u0014JGetContentDetailReq\u0012\u000b\n\u0003cid\u0018\u0001 \u0002(\u0003\"\u0091\u0001\n\u0014JGetContentDetailRsp\u0012@\n\fbriefContent\u0018\u0001 \u0002(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\u00127\n\u0004item\u0018\u0002 \u0003(\u000b2).com.tec.thinker.jt.protocol.JContentItem\"\"\n\u0013JGetContentCountReq\u0012\u000b\n\u0003cid\u0018\u0001 \u0002(\u0003\"I\n\u0013JGetContentCountRsp\u00122\n\u0005count\u0018\u0001 \u0002(\u000b2#.com.tec.thinker.jt.protocol.JCount\"\u0011\n\u000fJGetCategroyReq\"O\n\u000fJGetCategoryRsp\u0012<\n",
                "\fcategoryList\u0018\u0001 \u0003(\u000b2&.com.tec.thinker.jt.protocol.JCategory\"+\n\u0015JGetUserByCategoryReq\u0012\u0012\n\ncategoryId\u0018\u0001 \u0003(\u0005\"Y\n\u0015JGetUserByCategoryRsp\u0012@\n\fcategoryUser\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JCategoryUser\"@\n\nJFollowReq\u0012\f\n\u0004type\u0018\u0001 \u0002(\u0005\u0012\u0013\n\u000bcategoryIds\u0018\u0002 \u0003(\u0005\u0012\u000f\n\u0007userIds\u0018\u0003 \u0003(\u0003\"@\n\nJFollowRsp\u0012\f\n\u0004type\u0018\u0001 \u0002(\u0005\u0012\u0013\n\u000bcategoryIds\u0018\u0002 \u0003(\u0005\u0012\u000f\n\u0007userIds\u0018\u0003 \u0003(\u0003\"\u001d\n\u000eJSearchUserReq\u0012\u000b\n\u0003txt\u0018\u0001 \u0002(\t\"V\n\u000eJSearchUserRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.te",
                "c.thinker.jt.protocol.JCategoryUserWidthStatus\"G\n\u000eJGetCommentReq\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0003\u0012\u0011\n\tfromIndex\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007toIndex\u0018\u0003 \u0001(\u0005\"r\n\u000eJGetCommentRsp\u0012\r\n\u0005total\u0018\u0001 \u0002(\u0005\u0012:\n\u000bcommentList\u0018\u0002 \u0003(\u000b2%.com.tec.thinker.jt.protocol.JComment\u0012\u0015\n\rnextFromIndex\u0018\u0003 \u0001(\u0005\"o\n\u000fJSendCommentReq\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0003\u0012\f\n\u0004type\u0018\u0002 \u0002(\u0005\u0012\u000b\n\u0003txt\u0018\u0003 \u0002(\t\u0012\u0015\n\rlastCommentId\u0018\u0004 \u0001(\u0003\u0012\u0017\n\u000flastCommentUser\u0018\u0005 \u0001(\u0003\"_\n\u000fJSendCommentRsp\u00126\n\u0007comment\u0018\u0001 \u0002(\u000b2%.com.tec.think",
                "er.jt.protocol.JComment\u0012\u0014\n\fcommentCount\u0018\u0002 \u0001(\u0005\"K\n\u000eJPreferenceReq\u0012\n\n\u0002id\u0018\u0001 \u0002(\u0003\u0012\f\n\u0004type\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007operate\u0018\u0003 \u0002(\u0005\u0012\u000e\n\u0006saveUp\u0018\u0004 \u0001(\u0005\"N\n\u000eJPreferenceRsp\u0012\n\n\u0002id\u0018\u0001 \u0002(\u0003\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007operate\u0018\u0003 \u0002(\u0005\u0012\u0010\n\bmystatus\u0018\u0004 \u0002(\b\"-\n\nJUnLikeReq\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0003\u0012\f\n\u0004type\u0018\u0002 \u0002(\u0005\"\u0013\n\u0011JGetUnLikeUserReq\"Y\n\u0011JGetUnLikeUserRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\"'\n\u0011JDelUnLikeUserReq\u0012\u0012\n\nunLikeUser\u0018\u0001 \u0003",
                "(\u0003\";\n\u0015JCollectionContentReq\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0003\u0012\u000f\n\u0007operate\u0018\u0002 \u0002(\u0005\"\u0017\n\u0015JCollectionContentRsp\"\u0013\n\u0011JGetCollectionReq\"T\n\u0011JGetCollectionRsp\u0012?\n\u000bcontentList\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\"\u0016\n\u0014JGetRecommendUserReq\"V\n\u0014JGetRecommentUserRsp\u0012>\n\trecomment\u0018\u0001 \u0003(\u000b2+.com.tec.thinker.jt.protocol.JRecommendUser\"N\n\fJGetImageReq\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\f\n\u0004mode\u0018\u0002 \u0002(\u0005\u0012\u0011\n\tfromIndex\u0018\u0005 \u0001(\u0005\u0012\u000f\n\u0007toIndex\u0018\u0006 \u0001(\u0005\"\u008e\u0001\n\fJGetImag",
                "eRsp\u0012\f\n\u0004size\u0018\u0001 \u0002(\u0003\u0012\f\n\u0004data\u0018\u0002 \u0001(\f\u0012\u0011\n\tfromIndex\u0018\u0003 \u0001(\u0005\u0012\u000f\n\u0007toIndex\u0018\u0004 \u0001(\u0005\u0012\u0011\n\tblockSize\u0018\u0005 \u0001(\u0005\u0012\r\n\u0005width\u0018\u0006 \u0001(\u0005\u0012\u000e\n\u0006height\u0018\u0007 \u0001(\u0005\u0012\f\n\u0004type\u0018\b \u0001(\u0005\"k\n\tJLoginReq\u00124\n\u0004type\u0018\u0001 \u0002(\u000e2&.com.tec.thinker.jt.protocol.CUserType\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u0012\f\n\u0004icon\u0018\u0004 \u0001(\t\"\u008b\u0001\n\tCLoginRsp\u00124\n\u0004type\u0018\u0001 \u0002(\u000e2&.com.tec.thinker.jt.protocol.CUserType\u00120\n\u0004user\u0018\u0002 \u0002(\u000b2\".com.tec.thinker.jt.protocol.JUser\u0012\u0016\n\u000enickNameChange\u0018\u0003 \u0001(\b\"0\n\u0010JShareContent",
                "Req\u0012\u000b\n\u0003cid\u0018\u0001 \u0002(\u0003\u0012\u000f\n\u0007shareTo\u0018\u0002 \u0002(\u0005\"3\n\u0010JShareContentRsp\u0012\u000b\n\u0003cid\u0018\u0001 \u0002(\u0003\u0012\u0012\n\nshareCount\u0018\u0002 \u0002(\u0005\"\u001e\n\u000fJGetUrlTitleReq\u0012\u000b\n\u0003url\u0018\u0001 \u0002(\t\";\n\u000fJGetUrlTitleRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003cid\u0018\u0003 \u0001(\u0003\">\n\u0012JPublishContentReq\u0012\r\n\u0005title\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003url\u0018\u0002 \u0002(\t\u0012\f\n\u0004desc\u0018\u0003 \u0001(\t\"Q\n\u0012JPublishContentRsp\u0012;\n\u0007content\u0018\u0001 \u0002(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\"2\n\rJGetUpToMeReq\u0012\u0012\n\nlastUpTime\u0018\u0001 \u0001(\u0003\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0005\"K\n\rJGetUpToMeRsp\u0012:\n\bd",
                "ataList\u0018\u0001 \u0003(\u000b2(.com.tec.thinker.jt.protocol.JUpToMeData\"1\n\rJGetMyFansReq\u0012\u0011\n\tfromIndex\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\"l\n\rJGetMyFansRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"\u0010\n\u000eJGetNewFansReq\"V\n\u000eJGetNewFansRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\"1\n\u0010JGetSysNotifyReq\u0012\u000e\n\u0006fromId\u0018\u0001 \u0002(\u0003\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\"O\n\u0010JGetSysNotifyRsp\u0012;\n\nnot",
                "ifyList\u0018\u0001 \u0003(\u000b2'.com.tec.thinker.jt.protocol.JSysNotify\"S\n\u0012JGetCommentToMeReq\u0012\u0017\n\u000flastCommentTime\u0018\u0001 \u0002(\u0003\u0012\u0015\n\rlastCommentId\u0018\u0002 \u0002(\u0003\u0012\r\n\u0005count\u0018\u0003 \u0002(\u0005\"Q\n\u0012JGetCommentToMeRsp\u0012;\n\bcomments\u0018\u0001 \u0003(\u000b2).com.tec.thinker.jt.protocol.JCommentToMe\"\u0010\n\u000eJGetMyCountReq\"u\n\u000eJGetMyCountRsp\u0012\u0014\n\fpublishCount\u0018\u0001 \u0002(\u0005\u0012\u000f\n\u0007upCount\u0018\u0002 \u0002(\u0005\u0012\u0013\n\u000bfollowCount\u0018\u0003 \u0002(\u0005\u0012\u0011\n\tfansCount\u0018\u0004 \u0002(\u0005\u0012\u0014\n\fcommentCount\u0018\u0005 \u0002(\u0005\"\u001f\n\u0010JSendFeedBackReq\u0012\u000b\n\u0003txt\u0018\u0001 \u0002(\t\"\u0011\n\u000fJGet",
                "FeedBackReq\"K\n\u000fJGetFeedBackRsp\u00128\n\bfeedBack\u0018\u0001 \u0003(\u000b2&.com.tec.thinker.jt.protocol.JFeedBack\"/\n\rJAlterUserReq\u0012\u0010\n\bnickName\u0018\u0001 \u0001(\t\u0012\f\n\u0004desc\u0018\u0002 \u0001(\t\"\u001d\n\rJAlterUserRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\"\u001e\n\u000eJDelContentReq\u0012\f\n\u0004cids\u0018\u0001 \u0003(\u0003\"=\n\u000eJDelContentRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0005\u0012\u000e\n\u0006delids\u0018\u0003 \u0003(\u0003\"4\n\u0010JGetMyContentReq\u0012\u0011\n\tfromIndex\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\"f\n\u0010JGetMyContentRsp\u0012;\n\u0007content\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\u0012\u0015",
                "\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"6\n\u0012JGetMyUpContentReq\u0012\u0011\n\tfromIndex\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\"h\n\u0012JGetMyUpContentRsp\u0012;\n\u0007content\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"\u0011\n\u000fJGetMyFollowReq\"W\n\u000fJGetMyFollowRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\"#\n\rJDelFollowReq\u0012\u0012\n\nfollowUids\u0018\u0001 \u0003(\u0003\"#\n\rJDelFollowRsp\u0012\u0012\n\nfollowUids\u0018\u0001 \u0003(\u0003\"\u0015\n\u0013JGetUserProtocolReq\"#\n\u0013JGetUser",
                "ProtocolRsp\u0012\f\n\u0004data\u0018\u0001 \u0002(\f\"4\n\u0010JGetMyCommentReq\u0012\u0011\n\tfromIndex\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0002(\u0005\"d\n\u0010JGetMyCommentRsp\u00129\n\bcomments\u0018\u0001 \u0003(\u000b2'.com.tec.thinker.jt.protocol.JMyComment\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"$\n\u000eJDelCommentReq\u0012\u0012\n\ncommentIds\u0018\u0001 \u0003(\u0003\"=\n\u000eJDelCommentRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0005\u0012\u000e\n\u0006delIds\u0018\u0003 \u0003(\u0003\"C\n\u0011JCommentReportReq\u0012\u000b\n\u0003cid\u0018\u0001 \u0002(\u0003\u0012\f\n\u0004type\u0018\u0002 \u0002(\u0005\u0012\u0013\n\u000bcommentType\u0018\u0003 \u0001(\u0005\".\n\u0012JGetNotifyCountReq\u0012\u0018\n\u0010firstCategoryVer\u0018\u0001 \u0001(\u0003\"",
                "\u00c4\u0001\n\u0012JGetNotifyCountRsp\u00128\n\u0005count\u0018\u0001 \u0002(\u000b2).com.tec.thinker.jt.protocol.JNotifyCount\u0012\u0015\n\rcontentStatus\u0018\u0002 \u0002(\u0005\u0012\u0015\n\rcommentStatus\u0018\u0003 \u0002(\u0005\u0012F\n\rfirstCategory\u0018\u0004 \u0001(\u000b2/.com.tec.thinker.jt.protocol.JFirstCategoryData\"\u001c\n\rJGetTaInfoReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\"Q\n\rJGetTaInfoRsp\u00120\n\u0004user\u0018\u0001 \u0002(\u000b2\".com.tec.thinker.jt.protocol.JUser\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\b\"A\n\u0010JGetTaContentReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\u0012\u0011\n\tfromIndex\u0018\u0002 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0003 \u0002(\u0005\"f\n\u0010JGetTaContentRsp\u0012;",
                "\n\u0007content\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"C\n\u0012JGetTaUpContentReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\u0012\u0011\n\tfromIndex\u0018\u0002 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0003 \u0002(\u0005\"h\n\u0012JGetTaUpContentRsp\u0012;\n\u0007content\u0018\u0001 \u0003(\u000b2*.com.tec.thinker.jt.protocol.JBriefContent\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\"\u001e\n\u000fJGetTaFollowReq\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\"W\n\u000fJGetTaFollowRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\">\n\rJGetTaFansReq\u0012\u000b\n\u0003u",
                "id\u0018\u0001 \u0002(\u0003\u0012\u0011\n\tfromIndex\u0018\u0002 \u0002(\u0005\u0012\r\n\u0005count\u0018\u0003 \u0002(\u0005\"l\n\rJGetTaFansRsp\u0012D\n\u0005users\u0018\u0001 \u0003(\u000b25.com.tec.thinker.jt.protocol.JCategoryUserWidthStatus\u0012\u0015\n\rnextFromIndex\u0018\u0002 \u0001(\u0005\":\n\u000eJUserRegistReq\u0012\f\n\u0004user\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003pwd\u0018\u0002 \u0002(\t\u0012\r\n\u0005email\u0018\u0003 \u0001(\t\"P\n\u000eJUserRegistRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u00120\n\u0004user\u0018\u0002 \u0001(\u000b2\".com.tec.thinker.jt.protocol.JUser\"T\n\u000fJSetUserInfoReq\u0012\u0010\n\bnickName\u0018\u0001 \u0001(\t\u0012\u0012\n\nheaderIcon\u0018\u0002 \u0001(\f\u0012\r\n\u0005email\u0018\u0003 \u0001(\t\u0012\f\n\u0004desc\u0018\u0004 \u0001(\t\"-\n\u000fJSetUserInfoRsp\u0012",
                "\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u0012\f\n\u0004icon\u0018\u0002 \u0001(\t\"\u0011\n\u000fJGetUserInfoReq\"o\n\u000fJGetUserInfoRsp\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\u0012\u0010\n\bnickName\u0018\u0002 \u0001(\t\u0012\u0012\n\nheaderIcon\u0018\u0003 \u0001(\t\u0012\r\n\u0005email\u0018\u0004 \u0001(\t\u0012\f\n\u0004user\u0018\u0005 \u0001(\t\u0012\f\n\u0004desc\u0018\u0006 \u0001(\t\"-\n\rJUserLoginReq\u0012\f\n\u0004user\u0018\u0001 \u0002(\t\u0012\u000e\n\u0006pwdMd5\u0018\u0002 \u0002(\t\"O\n\rJUserLoginRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\u00120\n\u0004user\u0018\u0002 \u0001(\u000b2\".com.tec.thinker.jt.protocol.JUser\"\u001c\n\u000bJFindPwdReq\u0012\r\n\u0005email\u0018\u0001 \u0002(\t\"\u001b\n\u000bJFindPwdRsp\u0012\f\n\u0004iRet\u0018\u0001 \u0002(\u0005\"\u0012\n\u0010JGetStartPageReq\"y\n\u0010JGetStartPageRsp\u0012\u000b\n\u0003ver\u0018\u0001 \u0002(\u0003\u0012",
                "\u0011\n\tlimitTime\u0018\u0002 \u0002(\u0003\u0012\u0011\n\tbackColor\u0018\u0003 \u0001(\u0005\u0012\u0011\n\tbackImage\u0018\u0004 \u0001(\t\u0012\r\n\u0005image\u0018\u0005 \u0002(\t\u0012\u0010\n\bstayTime\u0018\u0006 \u0002(\u0005\"D\n\u0010JSendLocationReq\u0012\u0010\n\bprovince\u0018\u0001 \u0002(\t\u0012\f\n\u0004city\u0018\u0002 \u0002(\t\u0012\u0010\n\bdistrict\u0018\u0003 \u0002(\t\"'\n\u0012JGetContentHtmlReq\u0012\u0011\n\tcontentId\u0018\u0001 \u0002(\u0003\"=\n\u0012JGetContentHtmlRsp\u0012\f\n\u0004type\u0018\u0001 \u0002(\u0005\u0012\f\n\u0004html\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003zip\u0018\u0003 \u0001(\f\"\u0011\n\u000fJGetHotTodayReq\"Q\n\u000fJGetHotTodayRsp\u0012>\n\u0007content\u0018\u0001 \u0003(\u000b2-.com.tec.thinker.jt.protocol.JHotBriefContent"
        };

        // The assigner stores the built file descriptor and fills in the message descriptors and accessor tables.
        DescriptorAssigner assigner = new DescriptorAssigner();

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
                DataProto.getDescriptor()
        }, assigner);
    }
}
