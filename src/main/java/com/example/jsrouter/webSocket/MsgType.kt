/*
 * Lists the message kinds exchanged over the websocket, each tied to the type string that
 * BaseMessage subclasses such as PingMessage and GetUserInfoMessage pass to their parent.
 */
package com.example.jsrouter.webSocket

enum class MsgType(val type: String) {

    /**
     * PING is the type that PingMessage sends.
     */
    PING("ping"),
    PONG("pong"),

    //登陆
    LOGIN("login"),
    /**
     * Most kinds come in pairs, with an ack entry alongside the message it matches.
     */
    ACK_LOGIN("ackLogin"),

    //创建隧道
    TUNNEL_INFO("tunnelInfo"),
    ACK_TUNNEL_INFO("ackTunnelInfo"),

    //关闭隧道
    CLOSE_TUNNEL("closeTunnel"),
    ACK_CLOSE_TUNNEL("ackCloseTunnel"),

    //下线
    DOWNLINE("downline"),
    ACK_DOWNLINE("ackDownline"),

    // 刷新 loginToken
    REFRESH_TOKEN("reqRefreshLoginToken"),
    ACK_REFRESH_TOKEN("ackRefreshLoginToken"),

    //用户信息
    USER_INFO("userInfo"),
    ACK_USER_INFO("ackUserInfo"),

    /**
     * OPEN_PAY_REPORT has no matching ack entry in this enum.
     */
    OPEN_PAY_REPORT("reqOpenPayReport"),

    REQ_REGION_LIST("reqRegionList"),
    ACK_REGION_LIST("ackRegionList"),

    // 获取广告列表
    REQ_AD_LIST("reqAdList"),
    ACK_AD_LIST("ackAdList"),

    //软件版本
    REQ_SOFTWARE_VERSION("reqSoftwareVersion"),
    ACK_SOFTWARE_VERSION("ackSoftwareVersion"),

    //公示
    REQ_NOTICE_LIST("reqNoticeList"),
    ACK_NOTICE_LIST("ackNoticeList"),

    REQ_CUT_ACCOUNT("reqCutAccount"),
    ACK_CUT_ACCOUNT("ackCutAccount"),

    REQ_EDIT_ACCOUNT("reqEditAccount"),
    ACK_EDIT_ACCOUNT("ackEditAccount"),

    //上报网络质量
    REQ_REPORT_VPN_FEEDBACK("reqReportVPNFeedback"),
    ACK_REPORT_VPN_FEEDBACK("ackReportVPNFeedback"),

    REQ_CREATE_TOKEN("reqCreateToken"),
    ACK_CREATE_TOKEN("ackCreateToken"),

    REQ_BINDING_INVITE_CODE("reqBindingInviteCode"),
    ACK_BINDING_INVITE_CODE("ackBindingInviteCode"),

    REQ_USER_POINT_HISTORY("reqUserPointHistory"),
    ACK_USER_POINT_HISTORY("ackUserPointHistory"),

    REQ_AD_SETTING("reqAdSetting"),
    ACK_AD_SETTING("ackAdSetting"),

    REQ_REPORT_AD_COUNT("reqReportAdCount"),
    ACK_REPORT_AD_COUNT("ackReportAdCount"),


}
