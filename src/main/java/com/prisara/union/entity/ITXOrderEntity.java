/*
 * Mutable order record that the game hands to the channel's pay, built either with create() and
 * chained setters or by Gson from a JSON file in ChannelStart. The channel maps it to a BG order;
 * the pay test expects tradeNo, money, productName and roleId under the same names in the printed
 * BG order JSON, and the BG pay result to come back with the trade number.
 */
package com.prisara.union.entity;

public class ITXOrderEntity {
    private String productName;
    /**
     * An int, 0 when unset; the pay test sends 600 and expects 600 unchanged in the BG order.
     */
    private int money;
    private String currency;
    private String roleLevel;
    private String roleName;
    private String serverId;
    /**
     * The BG pay listener is expected to receive the trade number back, e.g. "unpaid T1" for trade
     * T1.
     */
    private String tradeNo;
    private String productValue;
    private String roleId;
    private String serverName;
    private String custom;
    private String payFrom;
    private String originServerName;
    /**
     * Gson fills fields by their declared names, so a JSON order file must use these exact names,
     * originSrverId included; any name missing from the file leaves its field null, or 0 for
     * money.
     */
    private String originSrverId;
    private String roleUniqueId;
    private String serverUniqueId;
    private String serverZoneId;
    private String productId;

    /**
     * Starts a chain such as create().setTradeNo("T1").setMoney(600), since every setter returns
     * this.
     */
    public static ITXOrderEntity create() {
        return new ITXOrderEntity();
    }

    public String getProductName() {
        return productName;
    }

    public ITXOrderEntity setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public int getMoney() {
        return money;
    }

    /**
     * There is no range check: zero or negative amounts are stored as given.
     */
    public ITXOrderEntity setMoney(int money) {
        this.money = money;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public ITXOrderEntity setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public ITXOrderEntity setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public ITXOrderEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public ITXOrderEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public ITXOrderEntity setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public String getProductValue() {
        return productValue;
    }

    public ITXOrderEntity setProductValue(String productValue) {
        this.productValue = productValue;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ITXOrderEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public ITXOrderEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getCustom() {
        return custom;
    }

    public ITXOrderEntity setCustom(String custom) {
        this.custom = custom;
        return this;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public ITXOrderEntity setPayFrom(String payFrom) {
        this.payFrom = payFrom;
        return this;
    }

    public String getOriginServerName() {
        return originServerName;
    }

    public ITXOrderEntity setOriginServerName(String originServerName) {
        this.originServerName = originServerName;
        return this;
    }

    public String getOriginSrverId() {
        return originSrverId;
    }

    public ITXOrderEntity setOriginSrverId(String originSrverId) {
        this.originSrverId = originSrverId;
        return this;
    }

    public String getRoleUniqueId() {
        return roleUniqueId;
    }

    public ITXOrderEntity setRoleUniqueId(String roleUniqueId) {
        this.roleUniqueId = roleUniqueId;
        return this;
    }

    public String getServerUniqueId() {
        return serverUniqueId;
    }

    public ITXOrderEntity setServerUniqueId(String serverUniqueId) {
        this.serverUniqueId = serverUniqueId;
        return this;
    }

    public String getServerZoneId() {
        return serverZoneId;
    }

    public ITXOrderEntity setServerZoneId(String serverZoneId) {
        this.serverZoneId = serverZoneId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public ITXOrderEntity setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
