// Stand-in for the Play Store in-app billing service (no Play Store here): the purchase screen of each buy intent ends unpaid (user cancelled) unless a test set that purchase paid.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IInAppBillingService {

    // gets what the purchase screen hands back, as onActivityResult would
    public interface PurchaseScreenListener {
        void onPurchaseScreenResult(int resultCode, Intent data);
    }

    private static final String BUY = "billing.stand_in.BUY";

    private final Context context;
    private final BroadcastReceiver purchaseScreen;
    private final Set<String> paid = new HashSet<String>();
    public final List<String> buyIntentsAsked = new ArrayList<String>();

    public IInAppBillingService(Context context, final PurchaseScreenListener listener) {
        this.context = context;
        // the buy intent lands here: the purchase screen answers at once
        purchaseScreen = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent buy) {
                String sku = buy.getStringExtra("sku");
                boolean isPaid = paid.remove(sku);
                Intent data = new Intent().putExtra("RESPONSE_CODE", isPaid ? 0 : 1).putExtra("PRODUCT_ID", sku);
                listener.onPurchaseScreenResult(isPaid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            }
        };
        context.registerReceiver(purchaseScreen, new IntentFilter(BUY), Context.RECEIVER_NOT_EXPORTED);
    }

    // Tests only: the next purchase of this SKU is paid.
    public void setPaidForTest(String sku) {
        paid.add(sku);
    }

    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
        buyIntentsAsked.add(sku);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0,
                new Intent(BUY).setPackage(packageName).putExtra("sku", sku),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    public void unbind() {
        context.unregisterReceiver(purchaseScreen);
    }
}
