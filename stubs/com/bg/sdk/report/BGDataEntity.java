// Stand-in for the BG platform SDK (sign-in, payment and reports): a role data report.
package com.bg.sdk.report;

public class BGDataEntity {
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

    public static BGDataEntity create() {
        return new BGDataEntity();
    }

    public BGDataEntity setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public BGDataEntity setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public BGDataEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public BGDataEntity setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public BGDataEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public BGDataEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public BGDataEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public BGDataEntity setOriginServerName(String originServerName) {
        this.originServerName = originServerName;
        return this;
    }

    public BGDataEntity setOriginSrverId(String originSrverId) {
        this.originSrverId = originSrverId;
        return this;
    }

    public BGDataEntity setRoleUniqueId(String roleUniqueId) {
        this.roleUniqueId = roleUniqueId;
        return this;
    }

    public BGDataEntity setServerUniqueId(String serverUniqueId) {
        this.serverUniqueId = serverUniqueId;
        return this;
    }

    public BGDataEntity setServerZoneId(String serverZoneId) {
        this.serverZoneId = serverZoneId;
        return this;
    }
}
