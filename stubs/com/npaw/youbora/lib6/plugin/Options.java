// Stand-in for Youbora's plugin Options: the account, user and content fields the app sets (nothing is sent anywhere).
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/**
 * Each value is kept as given. contentIsLive and adsAfterStop have only setters here, so nothing
 * reads them back, while Youbora's Options has getters for both.
 */
public class Options {

    private String accountCode;
    private boolean enabled = true;
    private String username;
    private String contentTransactionCode;
    private Bundle contentMetadata;
    private String contentTitle;
    private Double contentDuration;
    private Boolean contentIsLive;
    private String contentResource;
    private String contentCdn;
    private Integer adsAfterStop;
    private String extraparam1;
    private String extraparam2;
    private String extraparam3;
    private String extraparam4;
    private String extraparam6;
    private String extraparam7;
    private String extraparam8;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContentTransactionCode() {
        return contentTransactionCode;
    }

    public void setContentTransactionCode(String contentTransactionCode) {
        this.contentTransactionCode = contentTransactionCode;
    }

    public Bundle getContentMetadata() {
        return contentMetadata;
    }

    public void setContentMetadata(Bundle contentMetadata) {
        this.contentMetadata = contentMetadata;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public Double getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(Double contentDuration) {
        this.contentDuration = contentDuration;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }

    public String getContentResource() {
        return contentResource;
    }

    public void setContentResource(String contentResource) {
        this.contentResource = contentResource;
    }

    public String getContentCdn() {
        return contentCdn;
    }

    public void setContentCdn(String contentCdn) {
        this.contentCdn = contentCdn;
    }

    public void setAdsAfterStop(Integer adsAfterStop) {
        this.adsAfterStop = adsAfterStop;
    }

    public String getExtraparam1() {
        return extraparam1;
    }

    public void setExtraparam1(String extraparam1) {
        this.extraparam1 = extraparam1;
    }

    public String getExtraparam2() {
        return extraparam2;
    }

    public void setExtraparam2(String extraparam2) {
        this.extraparam2 = extraparam2;
    }

    public String getExtraparam3() {
        return extraparam3;
    }

    public void setExtraparam3(String extraparam3) {
        this.extraparam3 = extraparam3;
    }

    public String getExtraparam4() {
        return extraparam4;
    }

    public void setExtraparam4(String extraparam4) {
        this.extraparam4 = extraparam4;
    }

    public String getExtraparam6() {
        return extraparam6;
    }

    public void setExtraparam6(String extraparam6) {
        this.extraparam6 = extraparam6;
    }

    public String getExtraparam7() {
        return extraparam7;
    }

    public void setExtraparam7(String extraparam7) {
        this.extraparam7 = extraparam7;
    }

    public String getExtraparam8() {
        return extraparam8;
    }

    public void setExtraparam8(String extraparam8) {
        this.extraparam8 = extraparam8;
    }
}
