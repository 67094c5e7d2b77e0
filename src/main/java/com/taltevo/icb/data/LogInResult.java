/*
 * Holds the logged-in user's account as the server returns it, read only through getters.
 * BaseActivity.loginAgin copies each of its fields into the "icb" preferences under the field's
 * own name. Boolean getters are named "is" plus the field name, so isRiding is read through
 * isIsRiding.
 */
package com.taltevo.icb.data;

/**
 * The account of a logged-in user, as login and the account refresh answer it.
 */
public class LogInResult {

    /**
     * The token for later requests; loginAgin stores the returned one in place of the one it sent.
     */
    private String token;
    private String headPicture;
    /**
     * An int here, but stored in preferences as text.
     */
    private int accountStatus;
    private String createTime;
    private String lastLoginTime;
    /**
     * An int, stored with putInt under the same key.
     */
    private int minAmountForRiding;
    /**
     * The four amounts are decimals here and are stored as text, e.g. 12.5 as "12.5".
     */
    private double rechargeAmount;
    private double incomeAmount;
    private double totalAmount;
    private double deposit;
    private boolean needApprove;
    private boolean needPayDeposit;
    private boolean isRiding;
    private String fullName;
    private String nickName;
    private boolean canManualApprove;
    private String driversLicenseCopyPicture;
    private String driversLicenseOriginalPicture;
    private String handheldIdCardPicture;
    private String idCardPicture;
    private boolean hasIllegal;
    /**
     * An int, stored with putInt, unlike accountStatus.
     */
    private int approveModel;
    /**
     * The reason text, stored as received under "reason".
     */
    private String reason;
    private boolean hasOrders;
    private String idCard;

    public String getToken() {
        return token;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getMinAmountForRiding() {
        return minAmountForRiding;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDeposit() {
        return deposit;
    }

    public boolean isNeedApprove() {
        return needApprove;
    }

    public boolean isNeedPayDeposit() {
        return needPayDeposit;
    }

    public boolean isIsRiding() {
        return isRiding;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isCanManualApprove() {
        return canManualApprove;
    }

    public String getDriversLicenseCopyPicture() {
        return driversLicenseCopyPicture;
    }

    public String getDriversLicenseOriginalPicture() {
        return driversLicenseOriginalPicture;
    }

    public String getHandheldIdCardPicture() {
        return handheldIdCardPicture;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public boolean isHasIllegal() {
        return hasIllegal;
    }

    public int getApproveModel() {
        return approveModel;
    }

    public String getReason() {
        return reason;
    }

    public boolean isHasOrders() {
        return hasOrders;
    }

    public String getIdCard() {
        return idCard;
    }
}
