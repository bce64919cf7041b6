/*
 * Login result that the channel builds and hands to ITXLoginListener.loginSuccess; most fields are
 * write-only, and the tests read them through Gson, which goes by the private field names.
 */
package com.prisara.union.entity;

public class ITXLoginEntity {
    private String userId;
    private String authorizeCode;
    private String ext;
    private boolean firstLogin;
    private int age;
    private String packageId;
    private String adPositionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthorizeCode(String authorizeCode) {
        this.authorizeCode = authorizeCode;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    /**
     * The tests expect true for the first login of a run and false for the next.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
