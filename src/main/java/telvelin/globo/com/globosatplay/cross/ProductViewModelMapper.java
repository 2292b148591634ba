/*
 * Builds the display model from a premium channel product, copying the logo URL, description and
 * color and composing the heading and button text from the title.
 */
package telvelin.globo.com.globosatplay.cross;

import telvelin.globo.com.globosatplay.domain.getchannelpremiumproduct.PremiumChannelProduct;

class ProductViewModelMapper {

    public static ProductViewModel from(PremiumChannelProduct product) {

        ProductViewModel productViewModel = new ProductViewModel();
        productViewModel.logoUrl = product.transparentLogo;

        // A title of "Canal" gives a heading ending "NO CANAL" but the button "IR PARA O Canal",
        // since only the heading is uppercased; a null title drops the name.
        if(product.title != null) {
            productViewModel.title = "SUA EXPERIÊNCIA CONTINUA NO " + product.title.toUpperCase();
            productViewModel.buttonTitle = "IR PARA O " + product.title;
        } else {
            productViewModel.title = "SUA EXPERIÊNCIA CONTINUA NO";
            productViewModel.buttonTitle = "IR PARA O";
        }

        productViewModel.description = product.description;

        productViewModel.color = product.color;
        return productViewModel;
    }
}
