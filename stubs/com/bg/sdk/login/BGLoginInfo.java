// Stand-in for the BG platform SDK (sign-in, payment and reports): the signed-in account.
package com.bg.sdk.login;

public class BGLoginInfo {
    private String userId;
    private String authorizeCode;
    private String ext;
    private boolean firstLogin;
    private int age;
    private String packageId;
    private String adPositionId;

    public BGLoginInfo(String userId, String authorizeCode, boolean firstLogin) {
        this.userId = userId;
        this.authorizeCode = authorizeCode;
        this.firstLogin = firstLogin;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getExt() {
        return ext;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public int getAge() {
        return age;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }
}
