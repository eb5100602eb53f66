/*
 * Carries a service provider's filled-in registration data (bank account, business licence,
 * registered and business address names with codes, contact details and a map of certification
 * images) as mutable strings, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the thirty-three string fields in a fixed order and then the map as a count
 * followed by key/value pairs. The Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in exactly the same order. Any change to one sequence must be mirrored in the
 * other, or every later field is read from the wrong slot.
 */
package com.talnevel.dgj.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 合作方资料填报信息
 */
public final class ServiceProviderAuthDetail implements Parcelable {

    /**
     * Every field below is a plain string, including dates, flags and codes; none is parsed or
     * checked in this class, and any may be null.
     */
    private String applyDate;
    private String accountName;
    private String accountBank;
    /**
     * Bank data (bank number, branch, branch number and card number) sits between accountBank and
     * busLicNum; writeToParcel and the Parcel constructor keep exactly this sequence.
     */
    private String bankNo;
    private String bankBranch;
    private String bankBranchNo;
    private String cardNo;
    private String busLicNum;
    private String bizScope;
    private String busLicImage;
    private String auditStatus;
    private String reasonReview;
    /**
     * Held as a string rather than a boolean; its getter is isCorporate() and its setter
     * setCorporate(), not the usual get/set pair.
     */
    private String isCorporate;
    private String businessAddress;
    private String createTime;
    private String companyName;
    private String busLicDate;
    /**
     * Province, city and county each come as a name plus a code; the bussiness-prefixed group
     * below repeats this for the business address and adds a town level.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    private String bussinessProvince;
    private String bussinessProvinceCode;
    private String bussinessCity;
    private String bussinessCityCode;
    private String bussinessCounty;
    private String bussinessCountyCode;
    private String bussinessTown;
    private String bussinessTownCode;
    private String legalPhone;
    private String companyMailbox;

    /**
     * Stored as the map reference handed in by the constructor or setter, without copying; only
     * unparcelling creates a fresh HashMap here.
     */
    private Map<String, String> certificationImages;

    /**
     * Assigns every field straight from its argument in declaration order, with no null checks,
     * defaults or copies, so a null map stays null until it is written to a parcel.
     */
    public ServiceProviderAuthDetail(String applyDate, String accountName, String accountBank,
            String bankNo, String bankBranch, String bankBranchNo, String cardNo, String busLicNum,
            String bizScope, String busLicImage, String auditStatus, String reasonReview,
            String isCorporate, String businessAddress, String createTime, String companyName,
            String busLicDate, String province, String provinceCode, String city, String cityCode,
            String county, String countyCode, String bussinessProvince,
            String bussinessProvinceCode, String bussinessCity, String bussinessCityCode,
            String bussinessCounty, String bussinessCountyCode, String bussinessTown,
            String bussinessTownCode, String legalPhone, String companyMailbox,
            Map<String, String> certificationImages) {
        this.applyDate = applyDate;
        this.accountName = accountName;
        this.accountBank = accountBank;
        this.bankNo = bankNo;
        this.bankBranch = bankBranch;
        this.bankBranchNo = bankBranchNo;
        this.cardNo = cardNo;
        this.busLicNum = busLicNum;
        this.bizScope = bizScope;
        this.busLicImage = busLicImage;
        this.auditStatus = auditStatus;
        this.reasonReview = reasonReview;
        this.isCorporate = isCorporate;
        this.businessAddress = businessAddress;
        this.createTime = createTime;
        this.companyName = companyName;
        this.busLicDate = busLicDate;
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.county = county;
        this.countyCode = countyCode;
        this.bussinessProvince = bussinessProvince;
        this.bussinessProvinceCode = bussinessProvinceCode;
        this.bussinessCity = bussinessCity;
        this.bussinessCityCode = bussinessCityCode;
        this.bussinessCounty = bussinessCounty;
        this.bussinessCountyCode = bussinessCountyCode;
        this.bussinessTown = bussinessTown;
        this.bussinessTownCode = bussinessTownCode;
        this.legalPhone = legalPhone;
        this.companyMailbox = companyMailbox;
        this.certificationImages = certificationImages;
    }

    /**
     * Reads the layout written by writeToMap: an int count, then that many key and value strings
     * in turn. It takes the next int in the parcel, so it must run only after all thirty-three
     * strings have been read. A count of 0 gives an empty map, never null, so a null map that was
     * written out comes back empty.
     */
    private Map<String, String> buildTheMap(Parcel parcel) {
        int stringAccount = parcel.readInt();
        Map<String, String> map = new HashMap<>(stringAccount);

        // The loop runs from 1 to the count inclusive, so it executes exactly count times; for a
        // count of 3 it reads six strings: key, value, key, value, key, value.
        for (int i = 1; i <= stringAccount; ++i) {
            String key = parcel.readString();
            String value = parcel.readString();
            // A null key or value read back is stored as is, which HashMap permits.
            map.put(key, value);
        }
        return map;
    }

    /**
     * Writes certificationImages as its size followed by each key then its value. Entry order
     * follows the map's iteration order, which is harmless because the reader rebuilds a map
     * rather than relying on position.
     */
    private void writeToMap(Parcel parcel) {
        Map<String, String> map = this.certificationImages;
        // The count must equal the number of pairs written below, since buildTheMap loops exactly
        // that many times; a null map is written as 0.
        int accountCount = map != null ? map.size() : 0;
        parcel.writeInt(accountCount);
        Map<String, String> map1 = this.certificationImages;
        // Skipping the loop on null keeps the stream consistent with the 0 written above, leaving
        // no pairs to read.
        if (map1 != null)
            for (Map.Entry<String, String> entry : map1.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                parcel.writeString(key);
                parcel.writeString(value);
            }
    }

    /**
     * Getters return the stored references unchanged and perform no formatting or null
     * substitution.
     */
    public final String getAccountBank() {
        return this.accountBank;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final String getApplyDate() {
        return this.applyDate;
    }

    public final String getAuditStatus() {
        return this.auditStatus;
    }

    public final String getBankBranch() {
        return this.bankBranch;
    }

    public final String getBankBranchNo() {
        return this.bankBranchNo;
    }

    public final String getBankNo() {
        return this.bankNo;
    }

    public final String getBizScope() {
        return this.bizScope;
    }

    public final String getBusLicDate() {
        return this.busLicDate;
    }

    public final String getBusLicImage() {
        return this.busLicImage;
    }

    public final String getBusLicNum() {
        return this.busLicNum;
    }

    public final String getBusinessAddress() {
        return this.businessAddress;
    }

    public final String getBussinessCity() {
        return this.bussinessCity;
    }

    public final String getBussinessCityCode() {
        return this.bussinessCityCode;
    }

    public final String getBussinessCounty() {
        return this.bussinessCounty;
    }

    public final String getBussinessCountyCode() {
        return this.bussinessCountyCode;
    }

    public final String getBussinessProvince() {
        return this.bussinessProvince;
    }

    public final String getBussinessProvinceCode() {
        return this.bussinessProvinceCode;
    }

    public final String getBussinessTown() {
        return this.bussinessTown;
    }

    public final String getBussinessTownCode() {
        return this.bussinessTownCode;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    /**
     * Returns the live map held by this object, so edits made by the caller change this instance
     * and what a later writeToParcel emits.
     */
    public final Map<String, String> getCertificationImages() {
        return this.certificationImages;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getCompanyMailbox() {
        return this.companyMailbox;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getCountyCode() {
        return this.countyCode;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getLegalPhone() {
        return this.legalPhone;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getProvinceCode() {
        return this.provinceCode;
    }

    public final String getReasonReview() {
        return this.reasonReview;
    }

    /**
     * Returns the stored string, not a boolean; callers have to interpret its text themselves.
     */
    public final String isCorporate() {
        return this.isCorporate;
    }

    /**
     * Setters overwrite a single field without validation and do not touch the parcel layout;
     * adding a new field means editing the constructor, writeToParcel and the Parcel constructor
     * together.
     */
    public final void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public final void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public final void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public final void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public final void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public final void setBizScope(String bizScope) {
        this.bizScope = bizScope;
    }

    public final void setBusLicDate(String busLicDate) {
        this.busLicDate = busLicDate;
    }

    public final void setBusLicImage(String busLicImage) {
        this.busLicImage = busLicImage;
    }

    public final void setBusLicNum(String busLicNum) {
        this.busLicNum = busLicNum;
    }

    public final void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public final void setBussinessCity(String bussinessCity) {
        this.bussinessCity = bussinessCity;
    }

    public final void setBussinessCityCode(String bussinessCityCode) {
        this.bussinessCityCode = bussinessCityCode;
    }

    public final void setBussinessCounty(String bussinessCounty) {
        this.bussinessCounty = bussinessCounty;
    }

    public final void setBussinessCountyCode(String bussinessCountyCode) {
        this.bussinessCountyCode = bussinessCountyCode;
    }

    public final void setBussinessProvince(String bussinessProvince) {
        this.bussinessProvince = bussinessProvince;
    }

    public final void setBussinessProvinceCode(String bussinessProvinceCode) {
        this.bussinessProvinceCode = bussinessProvinceCode;
    }

    public final void setBussinessTown(String bussinessTown) {
        this.bussinessTown = bussinessTown;
    }

    public final void setBussinessTownCode(String bussinessTownCode) {
        this.bussinessTownCode = bussinessTownCode;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Stores the caller's map reference directly, so later changes made through that reference
     * show up here.
     */
    public final void setCertificationImages(Map<String, String> certificationImages) {
        this.certificationImages = certificationImages;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCompanyMailbox(String companyMailbox) {
        this.companyMailbox = companyMailbox;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Counterpart of isCorporate(); it writes the same isCorporate string field.
     */
    public final void setCorporate(String isCorporate) {
        this.isCorporate = isCorporate;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public final void setReasonReview(String reasonReview) {
        this.reasonReview = reasonReview;
    }

    /**
     * Returns 0 because the object holds only strings and a string map, with no file descriptors
     * to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.applyDate);
        parcel.writeString(this.accountName);
        parcel.writeString(this.accountBank);
        parcel.writeString(this.bankNo);
        parcel.writeString(this.bankBranch);
        parcel.writeString(this.bankBranchNo);
        parcel.writeString(this.cardNo);
        parcel.writeString(this.busLicNum);
        parcel.writeString(this.bizScope);
        parcel.writeString(this.busLicImage);
        parcel.writeString(this.auditStatus);
        parcel.writeString(this.reasonReview);
        parcel.writeString(this.isCorporate);
        parcel.writeString(this.businessAddress);
        parcel.writeString(this.createTime);
        parcel.writeString(this.companyName);
        parcel.writeString(this.busLicDate);
        parcel.writeString(this.province);
        parcel.writeString(this.provinceCode);
        parcel.writeString(this.city);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.county);
        parcel.writeString(this.countyCode);
        parcel.writeString(this.bussinessProvince);
        parcel.writeString(this.bussinessProvinceCode);
        parcel.writeString(this.bussinessCity);
        parcel.writeString(this.bussinessCityCode);
        parcel.writeString(this.bussinessCounty);
        parcel.writeString(this.bussinessCountyCode);
        parcel.writeString(this.bussinessTown);
        parcel.writeString(this.bussinessTownCode);
        parcel.writeString(this.legalPhone);
        parcel.writeString(this.companyMailbox);
        // The map has to come after every string because the reading side calls buildTheMap last.
        this.writeToMap(parcel);
    }

    /**
     * Rebuilds an instance by reading the parcel in sequence; this order is the contract with
     * writeToParcel, and reading one field out of place shifts every field after it.
     */
    public ServiceProviderAuthDetail(Parcel parcel) {
        super();
        this.applyDate = parcel.readString();
        this.accountName = parcel.readString();
        this.accountBank = parcel.readString();
        this.bankNo = parcel.readString();
        this.bankBranch = parcel.readString();
        this.bankBranchNo = parcel.readString();
        this.cardNo = parcel.readString();
        this.busLicNum = parcel.readString();
        this.bizScope = parcel.readString();
        this.busLicImage = parcel.readString();
        this.auditStatus = parcel.readString();
        this.reasonReview = parcel.readString();
        this.isCorporate = parcel.readString();
        this.businessAddress = parcel.readString();
        this.createTime = parcel.readString();
        this.companyName = parcel.readString();
        this.busLicDate = parcel.readString();
        this.province = parcel.readString();
        this.provinceCode = parcel.readString();
        this.city = parcel.readString();
        this.cityCode = parcel.readString();
        this.county = parcel.readString();
        this.countyCode = parcel.readString();
        this.bussinessProvince = parcel.readString();
        this.bussinessProvinceCode = parcel.readString();
        this.bussinessCity = parcel.readString();
        this.bussinessCityCode = parcel.readString();
        this.bussinessCounty = parcel.readString();
        this.bussinessCountyCode = parcel.readString();
        this.bussinessTown = parcel.readString();
        this.bussinessTownCode = parcel.readString();
        this.legalPhone = parcel.readString();
        this.companyMailbox = parcel.readString();
        // Reads the count and pairs last, matching writeToMap's position at the end of
        // writeToParcel.
        this.certificationImages = this.buildTheMap(parcel);
    }

    /**
     * Named CREATOR, like the field below, because Android unparcelling looks up a static field
     * called CREATOR by name; the private constructor leaves that field as the only instance.
     */
    public static final class CREATOR implements Creator<ServiceProviderAuthDetail> {

        private CREATOR() {
        }

        @Override
        public ServiceProviderAuthDetail createFromParcel(Parcel parcel) {
            return new ServiceProviderAuthDetail(parcel);
        }

        @Override
        public ServiceProviderAuthDetail[] newArray(int size) {
            return new ServiceProviderAuthDetail[size];
        }
    }

    /**
     * The static instance the platform reads by name; a field and a nested class can share the
     * name CREATOR because Java keeps fields and types in separate namespaces.
     */
    public static final CREATOR CREATOR = new CREATOR();
}
