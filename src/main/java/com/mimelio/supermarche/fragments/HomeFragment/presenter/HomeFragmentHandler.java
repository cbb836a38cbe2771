package com.mimelio.supermarche.fragments.HomeFragment.presenter;

public interface HomeFragmentHandler {

    public void inflateDashboard(String userId, String userRole, String storeID);


}
