/*
 * Converts the wire model into the domain AVCEntity. The redirect block becomes a typed redirect,
 * the updated flag or numeric level becomes an AVCLevel, and the message is copied across
 * unchanged.
 */
package br.com.alsavel.avcapiclient.data;

import android.support.annotation.NonNull;

import br.com.alsavel.avcapiclient.domain.level.AVCEntity;
import br.com.alsavel.avcapiclient.domain.level.AVCLevel;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectEntity;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectType;

class AVCDataMapper {

    static AVCEntity avcModelToAVCEntity(@NonNull AVCModel avcModel) {
        AVCEntity avcEntity = new AVCEntity();

        if (avcModel.redirect != null) {
            AVCRedirectModel redirect = avcModel.redirect;
            AVCRedirectEntity avcRedirectEntity = new AVCRedirectEntity();

            // A non-empty url wins over androidPackage when both are present. If neither is set,
            // type and path stay null while productName is still copied.
            if (redirect.url != null && !redirect.url.isEmpty()) {
                avcRedirectEntity.type = AVCRedirectType.SITE;
                avcRedirectEntity.path = redirect.url;
            } else if (redirect.androidPackage != null && !redirect.androidPackage.isEmpty()) {
                avcRedirectEntity.type = AVCRedirectType.APP;
                avcRedirectEntity.path = redirect.androidPackage;
            }

            avcRedirectEntity.productName = redirect.productName;

            avcEntity.redirectEntity = avcRedirectEntity;
        }

        // The updated flag overrides the level, so an up-to-date response maps to UP_TO_DATE
        // whatever levelNumber holds.
        if (avcModel.isUpdated) {
            avcEntity.avcLevel = AVCLevel.UP_TO_DATE;
        } else {
            // Levels 0 to 3 map to SIMPLE, MEDIUM, CRITICAL and DEATH. Any other number, for
            // example 5, matches no case and leaves avcLevel null.
            switch (avcModel.levelNumber) {
                case 0:
                    avcEntity.avcLevel = AVCLevel.SIMPLE;
                    break;
                case 1:
                    avcEntity.avcLevel = AVCLevel.MEDIUM;
                    break;
                case 2:
                    avcEntity.avcLevel = AVCLevel.CRITICAL;
                    break;
                case 3:
                    avcEntity.avcLevel = AVCLevel.DEATH;
                    break;
            }
        }

        avcEntity.message = avcModel.message;

        return avcEntity;
    }
}
