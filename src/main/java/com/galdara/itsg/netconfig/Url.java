/*
 * Supplies the base address and the relative paths that the app's requests and web pages are built
 * from. Each path is a plain string with no leading slash that goes after the base address, which
 * ends in a slash by default, so joining the two gives a full address, as the test helper post
 * does with BASE + path.
 */
package com.galdara.itsg.netconfig;

/**
 * Server addresses. The base address comes from the system property itsg.baseUrl; every path is
 * relative to it.
 */
public class Url {

    /**
     * Read once, when the class is first loaded, so setting the property later changes nothing.
     * The default is used only when the property is absent, and AppTestCase reads the same
     * property with the same default, so the app and the tests agree.
     */
    public static final String baseUrl = System.getProperty("itsg.baseUrl", "http://127.0.0.1:18080/");
    /**
     * The same string as baseUrl, not a second address.
     */
    public static final String defaultDomain = baseUrl;
    /**
     * Under "h5" rather than "app", unlike the request paths below.
     */
    public static final String noticeDetailH5 = "shzl/h5/notice";
    /**
     * Ends in "id=", so the caller appends the value: articleDetail + "42" gives
     * "shzl/h5/article?id=42", which is still relative to baseUrl.
     */
    public static final String articleDetail = "shzl/h5/article?id=";

    /**
     * These five share the prefix of the paths below but stand outside their ordering.
     */
    public static final String eventPage = "shzl/app/eventPage";
    public static final String eventInfo = "shzl/app/eventInfo";
    public static final String logReport = "shzl/app/logReport";
    public static final String dutyList = "shzl/app/dutyList";
    public static final String dutyDetail = "shzl/app/dutyDetail";

    /**
     * From here the names run in ASCII order, with capitals before lower case, which is why login
     * follows logSelect; new entries belong in that order.
     */
    public static final String appVersion = "shzl/app/appVersion";
    public static final String arrestNotice = "shzl/app/arrestNotice";
    public static final String bannerList = "shzl/app/bannerList";
    public static final String behaviorTrajectory = "shzl/app/behaviorTrajectory";
    public static final String cityByName = "shzl/app/cityByName";
    public static final String cityComponentsList = "shzl/app/cityComponentsList";
    public static final String componentAdd = "shzl/app/componentAdd";
    public static final String componentDetails = "shzl/app/componentDetails";
    public static final String componentsSortList = "shzl/app/componentsSortList";
    public static final String dictData = "shzl/app/dictData";
    public static final String dictDataSecondary = "shzl/app/dictDataSecondary";
    public static final String eventAdd = "shzl/app/eventAdd";
    public static final String eventCategories = "shzl/app/eventCategories";
    public static final String eventCategoryList = "shzl/app/eventCategoryList";
    public static final String eventDetail = "shzl/app/eventDetail";
    public static final String eventHandle = "shzl/app/eventHandle";
    public static final String eventListByTime = "shzl/app/eventListByTime";
    public static final String eventStatistics = "shzl/app/eventStatistics";
    public static final String eventStatisticsOfCenter = "shzl/app/eventStatisticsOfCenter";
    public static final String eventTypeList = "shzl/app/eventTypeList";
    public static final String eventTypes = "shzl/app/eventTypes";
    public static final String forgetPassword = "shzl/app/forgetPassword";
    public static final String handleListByTime = "shzl/app/handleListByTime";
    public static final String liveGbsByTeamUser = "shzl/app/liveGbsByTeamUser";
    public static final String liveVideoHtml = "shzl/app/liveVideoHtml";
    public static final String logListByTime = "shzl/app/logListByTime";
    public static final String logSelect = "shzl/app/logSelect";
    /**
     * AppTestCase.loginAs posts to this path as a literal string, so a change here must be made
     * there too.
     */
    public static final String login = "shzl/app/login";
    public static final String noticeList = "shzl/app/noticeList";
    public static final String personAssessment = "shzl/app/personAssessment";
    public static final String residentArrestArrest = "shzl/app/residentArrestArrest";
    public static final String sendMessageList = "shzl/app/sendMessageList";
    public static final String sendMessageRedPoint = "shzl/app/sendMessageRedPoint";
    public static final String smsSend = "shzl/app/smsSend";
    public static final String specialCrowdAdd = "shzl/app/specialCrowdAdd";
    public static final String specialCrowdList = "shzl/app/specialCrowdList";
    public static final String specialPeople = "shzl/app/specialPeople";
    public static final String specialUpdate = "shzl/app/specialUpdate";
    public static final String teamUserModel = "shzl/app/teamUserModel";
    public static final String teamUserRanks = "shzl/app/teamUserRanks";
    public static final String visitRecordAdd = "shzl/app/visitRecordAdd";
    public static final String visitRecordList = "shzl/app/visitRecordList";
    public static final String workCheckInfo = "shzl/app/workCheckInfo";
    public static final String workRoute = "shzl/app/workRoute";
    public static final String workSignOff = "shzl/app/workSignOff";
    public static final String workSignOn = "shzl/app/workSignOn";
}
