/*
 * Holds shared string and integer constants: QR URL templates, region code prefixes, packaging and
 * unit wording, timing defaults and an online/offline flag.
 */
package com.alvavia.hardware.print.entity;

public interface Constants {

    //地址
    String HBWJG_URL = "http://storage-portal.example/web/storage/batchInfo.html?v=1&a=%s&b=%s";
    // 匹配用的固定头部
    String HBWJG_HEADER = "http://storage-portal.example/web/storage/batchInfo.html";
    /**
     * Compared with the start of a place id; BasePrinter.getQrContent checks only the JIANG_SU
     * prefix.
     */
    String SHANG_HAI_CANTON_CODE = "31";
    String JIANG_SU_CANTON_CODE = "32";
    //包装类型
    String PACKAGE_TYPE_BUCKET = "桶";
    //货物单位
    String WASTE_UNIT_SINGLE_ONE = "只";

    String WEB_CERT_CODE = "WEB_CERT_CODE_PLACEHOLDER";
    int WEB_RES_VER_CODE = 1;
    // 默认的断网联网检测时长
    int DEFAULT_NET_CHECK_DURATION = 30;
    // 默认的屏幕失活时长
    int DEFAULT_SCREEN_PROTECT_DURATION = 15;

    //线上线下流程标识
    int ONLINE = 1;
    int OFFLINE = 0;
}
