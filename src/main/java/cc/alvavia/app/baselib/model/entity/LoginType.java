/*
 * Keeps the gesture-pattern and fingerprint login settings together with a running count of wrong
 * pattern attempts.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * 登录方式
 */
public class LoginType {
    /**
     * 手势密码最大错误次数
     */
    public static int MAX_PATTERN_ERROR_COUNT = 5;
    /**
     * 手势密码错误次数
     */
    private int patternErrorCount = 0;
    /**
     * 是否启用手势密码
     */
    private boolean isPatternEnabled = false;

    /**
     * 是否启用指纹
     */
    private boolean isFingerprintEnabled = false;

    /**
     * 手势密码
     */
    private String patternValue = "";

    public int getPatternErrorCount() {
        return patternErrorCount;
    }

    /**
     * Stores any value as given, negatives included; this class never compares the count with
     * MAX_PATTERN_ERROR_COUNT (5).
     */
    public void setPatternErrorCount(int patternErrorCount) {
        this.patternErrorCount = patternErrorCount;
    }

    /**
     * Both flags start false, so a new instance has neither pattern nor fingerprint login enabled.
     */
    public boolean isPatternEnabled() {
        return isPatternEnabled;
    }

    public void setPatternEnabled(boolean patternEnabled) {
        isPatternEnabled = patternEnabled;
    }

    public boolean isFingerprintEnabled() {
        return isFingerprintEnabled;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        isFingerprintEnabled = fingerprintEnabled;
    }

    public String getPatternValue() {
        return patternValue;
    }

    /**
     * patternValue starts as an empty string, so an unset pattern reads "" rather than null.
     */
    public void setPatternValue(String patternValue) {
        this.patternValue = patternValue;
    }
}
