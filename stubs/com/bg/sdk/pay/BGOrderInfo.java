// Stand-in for the BG platform SDK (sign-in, payment and reports): an order handed to pay.
package com.bg.sdk.pay;

public class BGOrderInfo {
    private String productName;
    private int money;
    private String currency;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String tradeNo;
    private String productValue;
    private String roleId;
    private String serverName;
    private String custom;
    private String payFrom;
    private String originServerName;
    private String originSrverId;
    private String roleUniqueId;
    private String serverUniqueId;
    private String serverZoneId;
    private String productId;

    public static BGOrderInfo create() {
        return new BGOrderInfo();
    }

    public BGOrderInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public int getMoney() {
        return money;
    }

    public BGOrderInfo setMoney(int money) {
        this.money = money;
        return this;
    }

    public BGOrderInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public BGOrderInfo setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public BGOrderInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public BGOrderInfo setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public BGOrderInfo setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public BGOrderInfo setProductValue(String productValue) {
        this.productValue = productValue;
        return this;
    }

    public BGOrderInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public BGOrderInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public BGOrderInfo setCustom(String custom) {
        this.custom = custom;
        return this;
    }

    public BGOrderInfo setPayFrom(String payFrom) {
        this.payFrom = payFrom;
        return this;
    }

    public BGOrderInfo setOriginServerName(String originServerName) {
        this.originServerName = originServerName;
        return this;
    }

    public BGOrderInfo setOriginSrverId(String originSrverId) {
        this.originSrverId = originSrverId;
        return this;
    }

    public BGOrderInfo setRoleUniqueId(String roleUniqueId) {
        this.roleUniqueId = roleUniqueId;
        return this;
    }

    public BGOrderInfo setServerUniqueId(String serverUniqueId) {
        this.serverUniqueId = serverUniqueId;
        return this;
    }

    public BGOrderInfo setServerZoneId(String serverZoneId) {
        this.serverZoneId = serverZoneId;
        return this;
    }

    public BGOrderInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
