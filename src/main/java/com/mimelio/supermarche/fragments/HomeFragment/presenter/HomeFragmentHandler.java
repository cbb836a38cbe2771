/*
 * Declares the one dashboard-loading call that a home screen presenter must provide.
 */
package com.mimelio.supermarche.fragments.HomeFragment.presenter;

public interface HomeFragmentHandler {

    public void inflateDashboard(String header, String period, String storeId);


}
