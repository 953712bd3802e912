/*
 * Maps each protocol request kind to its fixed wire number: getNumber gives the number to send,
 * and forNumber turns a received number back into a constant. The numbers run 0 to 58 without gaps
 * and then jump to 500 through 508 for the OPERATE_ kinds. Past GET_HOT_TODAY, ordinal() no longer
 * equals the number, so only getNumber belongs on the wire.
 */
package com.sydevia.thinker.proto;

/**
 * The request kinds of the protocol: JData's MessageType, same names and numbers. A request is
 * framed with getNumber() and its result is reported under the constant.
 */
public enum FeedRequestType {
    NULLTYPE(0), INIT(1), GET_FEEDS(2), GET_HOT(3),
    GET_NEW(4), GET_BRIEF_CONTENT(5), GET_CATEGORY(6), GET_CATEGORY_USER(7),
    GET_COMMENT(8), SEND_COMMENT(9), PREFERENCE(10), COLLECTION(11),
    GET_COLLECTION(12), GET_RECOMMEND(13), GET_IMAGE(14), LOGIN(15),
    SHARE(16), GET_CONTENT_DETAIL(17), GET_CONTENT_COUNT(18), FOLLOW(19),
    SEARCH_USER(20), GET_TITLE_BY_URL(21), PUBLISH_CONTENT(22), GET_UP_TO_ME(23),
    GET_MY_FANS(24), GET_SYS_NOTIFY(25), GET_NEW_FANS(26), GET_COMMENT_TO_ME(27),
    GET_ME_COUNT(28), SEND_FEEDBACK(29), GET_FEEDBACK(30), ALTER_USER(31),
    DEL_CONTENT(32), GET_MY_CONTENT(33), GET_MY_UP(34), GET_MY_FOLLOW(35),
    DEL_FOLLOW(36), GET_USER_PROTOCOL(37), DEL_COMMENT(38), GET_MY_COMMENT(39),
    USER_REGIST(40), USER_LOGIN(41), USER_UPDATE_INFO(42), USER_GET_INFO(43),
    USER_FIND_PWD(44), COMMENT_REPORT(45), GET_NOTIFY_COUNT(46), GET_TA_CONTENT(47),
    GET_TA_UP_CONTENT(48), GET_TA_FOLLOW(49), GET_TA_FANS(50), GET_TA_INFO(51),
    UN_LIKE(52), GET_UN_LIKE_USER(53), DEL_UN_LIKE_USER(54), GET_START_PAGE(55),
    /**
     * OPERATE_UP starts the second range at 500. Every number must stay unique, since forNumber
     * returns the first constant that matches.
     */
    SEND_LOCATION(56), GET_CONTENT_HTML(57), GET_HOT_TODAY(58), OPERATE_UP(500),
    OPERATE_COMMENT(501), OPERATE_CONTENT(502), OPERATE_TITLE_IMAGE(503), OPERATE_GET_USER(504),
    OPERATE_READ_MODE(505), OPERATE_HOT_TO_BLACK(506), OPERATE_SET_CONTENT_M(507), OPERATE_GET_CONTENT_M(508);

    private final int number;

    FeedRequestType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The constant with this number, or null. */
    public static FeedRequestType forNumber(int number) {
        // Linear scan over values(), which builds a fresh array on each call; across the 68
        // constants an unknown number, such as 59, falls through to null.
        for (FeedRequestType t : values()) {
            if (t.number == number) {
                return t;
            }
        }
        return null;
    }
}
