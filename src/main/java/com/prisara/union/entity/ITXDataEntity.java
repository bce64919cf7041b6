/*
 * Mutable data-report record that the game fills with chained setters and passes to
 * ITXUnionSDK.reportData; the tests expect its values under the same field names in the BG upload
 * JSON.
 */
package com.prisara.union.entity;

public class ITXDataEntity {
    /**
     * Stays 0 when unset; the test sets 13 and expects dataType 13 in the upload.
     */
    private int dataType;
    private String ext;
    private String roleId;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String roleName;
    private String originServerName;
    private String originSrverId;
    private String roleUniqueId;
    private String serverUniqueId;
    private String serverZoneId;

    /**
     * Starts a chain such as create().setRoleId("r1").setDataType(13), since each setter returns
     * this.
     */
    public static ITXDataEntity create() {
        return new ITXDataEntity();
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Returning this lets setters chain; the object is changed in place, not copied.
     */
    public ITXDataEntity setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getExt() {
        return ext;
    }

    /**
     * The upload JSON is expected to carry roleId under that key, as the test checks with r1.
     */
    public String getRoleId() {
        return roleId;
    }

    public ITXDataEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public ITXDataEntity setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public ITXDataEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public ITXDataEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public ITXDataEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getOriginServerName() {
        return originServerName;
    }

    public String getOriginSrverId() {
        return originSrverId;
    }

    public String getRoleUniqueId() {
        return roleUniqueId;
    }

    public String getServerUniqueId() {
        return serverUniqueId;
    }

    public String getServerZoneId() {
        return serverZoneId;
    }
}
