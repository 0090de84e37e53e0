/*
 * Shared constants for the app: cache folder names, broadcast action strings, five-digit command
 * codes, server ports and URL pieces. A few static fields stay writable (bitmap, PATHS, screen
 * size, domain_name, domain_name_changged, ip), so any code in the process can read or replace
 * them. Within one command family the last three digits stay fixed and the leading digit picks the
 * operation; for example, monitors use 00090 to list, 80090 to add, 90090 to edit and 70090 to
 * delete.
 */
package com.talnoto.com.entity;

import android.graphics.Bitmap;

/**
 * Command codes below are five-digit strings whose leading zeros matter, so compare them as
 * strings, not ints. The fields that are not final are process-wide shared state. requestURL is
 * concatenated once when the class loads, from the server's domain name, so later changes to the
 * domain do not reach it.
 */
public class FinalVariableLibrary {
    /**
     * A static Bitmap stays reachable for the life of the process until it is set back to null.
     */
    public static Bitmap bitmap;
    /**
     * 数据缓存文件名
     */
    public static final String CACHE_FOLDER = "fortress";
    /**
     * 图片缓存文件名
     */
    public static final String CACHE_FOLDER_DATA = "fortress";
    /**
     * Blue 操作
     */
    public static final String BlueToothStateAction = "BLUETOOTHSTATESZBUS";
    /**
     * Blue 设备通知
     */
    public static final String SystemNotifyMessageAction = "NOTIFYMESSAGESZBUS";
    /**
     * 手机号码设置成功
     */
    public static final String ChackBroadcastReceiverAction = "CHECKPHONEMESSAGESZBUS";
    /**
     * 设备更换手机号码
     */
    public static final String VoiceNotifyMessageAction = "THEVOICENUMHASCHANGEDSZBUS";

    /**
     * Starts as null, so readers must handle null until some code assigns a path.
     */
    public static String PATHS = null;
    /**
     * 屏幕宽
     */
    public static int ScreenWidth = 0;
    /**
     * 屏幕高
     */
    public static int ScreenHeight = 0;
    /**
     * 获取状态
     */
    public static final String GET_STATE = "00004";
    /**
     * 设置发送动作
     */
    public static final String SET_STATE = "00005";
    /**
     * Sits beside GET_STATE "00004" and SET_STATE "00005" in the low 0000x range.
     */
    public static final String ADD_SZBUS_CMA = "00003";
	/*
     * 域名官网
	 */

    public static final String WEB_OFFICIAL_WEBSITE = "http://www.service-c.example/";

    /**
     * Scan-result prefix; the payload is appended straight after the trailing "?ZG:".
     */
    public static final String WEB_OFFICIAL_WEBSITE_QRCode = "http://service-a.example/?ZG:";
    /**
     * Same shape as the prefix above, differing only in host.
     */
    public static final String WEB_OFFICIAL_WEBSITE_QRCode_fortress = "http://service-b.example/?ZG:";

    /**
     * Writable host name; requestURL copies it only once, so code that changes the domain must
     * also reassign requestURL if uploads should follow.
     */
    public static String domain_name="service-a.example";
    /*
     * 获取手表列表
	 */
    public static final String GET_WATCH_LIST_CMD = "30001";
    /*
     * 编辑手表基本指令
	 */
    public static final String EDIT_WATCH_BASIC = "30003";
    /*
     * 获取SZBUS版本信息
	 */
    public static final String GET_APP_VERSION_INFO_CMD = "00033";
    /*
     * 密码修改
	 */
    public static final String CHANGE_USER_PSW = "10001";
    /**
     * 循环输入直到正确为止
     */
    public static final String INPUT_PASSWOR_AND_LOADING = "10002";

    /**
     * 循环输入成功后发送服务器修改密码
     */
    public static final String CHANGE_USER_PSW_LOADING = "10010";
    /*
     * 手表和设备注册密码接口
	 */
    public static final String SET_REGISTER_PSW_CMD = "80001";
    /**
     * Starts with 9 even though it is grouped with the 8xxxx registration code above.
     */
    public static final String REGISTER_FIND_PASSWORD = "90010";
    /*
     * 获取找回密码第一步
	 */
    public static final String GET_BACK_PSW_CMD = "20002";
    /**
     * Follows GET_BACK_PSW_CMD "20002" as the next step of the same 2000x sequence.
     */
    public static final String GET_CODE_STATE_CMD = "20003";
    /*
     * 异常关机指令
	 */
    public static final String SHUT_DOWN_CMD = "00021";
    /*
     * 获取所有用户的CIC号码
	 */
    public static final String GET_CONTACT_CID = "00023";
    /*
     * 设置所有用户的CIC号码
	 */
    public static final String SET_CONTACT_CID = "00024";
    /*
     * 成员管理的标记
     */
    public static final String UNBIND = "00060";
    /**
     * A lone code with no get/set partner.
     */
    public static final String FEED_BACK_CMD = "00067";
    /**
     * 抓取当前图像
     */
    public static final String EMEI_GET_CMD = "90068";
    /**
     * 通知设备摄像头开/关
     */
    public static final String EMEI_SWITCH_CMD = "00068";
    /*
     * 用户管理IEM好号
	 */
    public static final String CHECK_IMEI_CMD = "80003";
    /*
     * 添加成员指令
	 */
    public static final String ADD_OF_FIMILY_CMD = "80068";
    /*
     *添加成员注册和删除成员接口
	 */
    public static final String MEMBERS_OF_FIMILY_CMD = "00061";
    /**
     * Same value as UNBIND "00060", so a switch on the code string cannot list both as case
     * labels.
     */
    public static final String DELETE_MEMBERS_OF_FIMILY = "00060";
    /*
     * 获取VTO是否报警指令
	 */
    public static final String GET_ARM_NOTIFY_CMD = "80026";
    /*
     * 获取VTO是否报警指令
	 */
    public static final String GET_SOS_NOTIFY_CMD = "00026";
    /*
     * 获取联系人列表
	 */
    public static final String GET_CONTACT_LIST_CMD = "00078";
    /*
     * 删除、添加和修改联系人
	 */
    public static final String DELETE_CONTACT_CMD = "70078";
    /**
     * Pairs with GET_CONTACT_LIST_CMD "00078" and DELETE_CONTACT_CMD "70078": 0 to fetch, 8 to
     * add, 7 to delete.
     */
    public static final String ADD_CONTACTS = "80078";

    /*
     * 删除、添加和修改遥控器
	 */
    public static final String ADD_REMOTE_CONTROL = "80079";
    /**
     * Remote controls follow the 0/8/7 pattern on suffix 079.
     */
    public static final String DELETE_REMOTE_CONTROL = "70079";
    public static final String GET_REMOTE_CONTROL = "00079";
    /**
     * Monitor codes share suffix 090, with leading digits 0 list, 8 add, 9 edit, 7 delete.
     */
    public static final String GET_MONITOR_LIST_CMD = "00090";
    public static final String ADD_MONITOR_CMD = "80090";
//编辑设备
    public static final String EDIT_MONITOR_CMD = "90090";
    public static final String DELETE_MONITOR_CMD = "70090";

    /***
     *  删除添加编辑报警设置
     */
    public static final String GET_AOTU_ARM = "00071";
    /**
     * Alarm-rule codes use suffix 071 (0 get, 8 edit, 9 delete); setting the time uses its own
     * suffix 072.
     */
    public static final String EDIT_AOTU_ARM = "80071";
    public static final String SET_ARM_TIME = "80072";
    public static final String DELETE_AOTU_ARM = "90071";
    

    /**
     * 远程升级
     */

    public static final String FAMILY_SET_REMOTE_UPDATE_CMD = "00109";

    /**
     * 恢复出厂设置 同标签86
     */

    public static final String FAMILY_SET_ACC_CLEAR_CMD = "00110";


    /***
     *  获取延迟信息
     */
    public static final String GET_DELAY_INF = "00070";
    /**
     * From here on, settings come in pairs: 000xx reads and 800xx writes the same xx (here 70).
     */
    public static final String SET_DELAY_INF = "80070";

    /*
     * 设置摄像头短信通知
	 */
    public static final String GET_SMS_SETTING = "00073";
    /**
     * Write partner of GET_SMS_SETTING "00073".
     */
    public static final String SET_SMS_SETTING = "80073";
    /*
     * 设置报警时间
	 */
    public static final String GET_SIREN = "00075";
    /**
     * Write partner of GET_SIREN "00075".
     */
    public static final String SET_SIREN = "80075";
    /*
     * 获取和设置声音
	 */
    public static final String GET_SOUND = "00076";
    /**
     * Write partner of GET_SOUND "00076".
     */
    public static final String SET_SOUND = "80076";
    /*
     * 获取和设置屏保
	 */
    public static final String GET_SCREENSAVERS = "00077";
    /**
     * Write partner of GET_SCREENSAVERS "00077".
     */
    public static final String SET_SCREENSAVERS = "80077";
    /*
     * 获取和设置电量提示
	 */
    public static final String GET_BATERRY_HINT = "00074";
    /**
     * Write partner of GET_BATERRY_HINT "00074".
     */
    public static final String SET_BATERRY_HINT = "80074";
    /**
     * 恢复出厂设置
     */
    public static final String RESTORE_FACTORY_SETTINGS = "00086";

    /***
     * 传感器
     */
    public static final String GET_SENSORS_CONTROL = "00081";
    /**
     * Sensors use the 0/8/7 pattern on suffix 081.
     */
    public static final String ADD_SENSORS_CONTROL = "80081";
    public static final String DELETE_SENSORS_CONTROL = "70081";
    /**
     * RFID
     */
    public static final String GET_RFID_CONTROL = "00082";
    /**
     * RFID uses the same 0/8/7 pattern on suffix 082.
     */
    public static final String ADD_RFID_CONTROL = "80082";
    public static final String DELETE_RFID_CONTROL = "70082";
    

    /***
     * 无线警号单元
     */

    public static final String GET_WIRELSS_SIREN = "60083";
    /**
     * Wireless siren uses the leading digits 6 and 9 rather than 0 and 8.
     */
    public static final String SET_WIRELSS_SIREN = "90083";

    /**
     * 无线插座
     */
    public static final String GET_OUTLETS_CONTROL = "00084";
    /**
     * Outlet codes all end in 084; leading digits 0 and 3 to 8 each pick a different operation.
     */
    public static final String SET_OUTLETS_STATE = "60084";//开关
    public static final String GET_OUTLETS_STATE = "50084";//状态
    public static final String ADD_OUTLETS_CONTROL = "80084";
    public static final String DELETE_OUTLETS_CONTROL = "70084";
    public static final String GET_OUTLETS_TIME = "40084";//定时
    public static final String EDIT_OUTLETS_TIME = "30084";//定时

    /**
     * Appliance codes also reuse suffix 084, with leading digits 1, 2 and 7.
     */
    public static final String ADD_OR_EDIT_APPLIANCE = "20084";

    /**
     * Same value as DELETE_OUTLETS_CONTROL "70084", so the server cannot tell the two apart by
     * code alone.
     */
    public static final String DELETE_APPLIANCE = "70084";
    public static final String GET_APPLIANCE_LIST = "10084";
    /***
     * 设置和获取操作密码
     */

    public static final String GET_CONTOL_PASSWORD = "00085";

    /**
     * Write partner of GET_CONTOL_PASSWORD "00085".
     */
    public static final String EDIT_CONTOL_PASSWORD = "80085";

    /**
     * 获取过载功率
     */
    public static final String GET_OVER_LOAD = "00010";
    /**
     * 设置过载功率
     */
    public static final String SET_OVER_LOAD = "80010";
    /**
     * 获取总插座是什么状态
     */
    public static final String GET_MAINOUT_STATE = "00006";
    /**
     * 设置总插座什么状态
     */
    public static final String SET_MAINOUT_STATE = "10006";
    /**
     * 获取总插座在设置的定时时间状态在某一天的状态
     */
    public static final String GET_MAINOUT_TIME = "00007";
    /**
     * 设置总插座整个一周什么状态
     */
    public static final String SET_MAINOUT_TIME = "10007";
    /**
     * 获取总插座过载功率
     */
    public static final String GET_MAINOUT_POW = "00009";

    /**
     * 获取总插座操作日志
     */
    public static final String GET_MAINOUT_LOG = "00008";

    /**
     * 获取电话号码
     */
    public static final String GET_PHONE_CODE = "20001";
    /**
     * 测试电话号码
     */
    public static final String TEST_PHONE_NUMBER = "00050";

    // 本地服务器地址 手机与设备的交互都是通过这个HTTP协议与服务器交互，所以讲服务器的HTTP服务器段口定义为6081
    public static final int HTTPPORT = 6081;
    // HTTP请求路径
    public final static String HTTPURL = ":6081/api?";
    // 网路请求 端口号
    public static final int DSTPORT0 = 2015;
    // 网路请求 端口号
    public static final int DSTPORT1 = 6080;
    // 网路请求 端口号
    public static final int DSTPORT2 = 7500;
    /******************************
     *
    	     **********手机请求图片************************
     *
     ******************************/
    public static String requestURL = "http://" + FinalVariableLibrary.domain_name + ":" + FinalVariableLibrary.DSTPORT0 + "/****/image/up?" + "****.jpg";
    /**
     * A boxed Boolean: if it is ever assigned null, an unboxing check such as if
     * (domain_name_changged) throws NullPointerException.
     */
    public static Boolean domain_name_changged=false;
    // 服务器地址
    public static String ip = "";
}
