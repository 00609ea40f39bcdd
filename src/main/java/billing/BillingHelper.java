/*
 * Wraps the in-app billing service and turns the result of a purchase screen into a BillingResult
 * for purchaseListener. startSetup creates the service, and it must run before
 * handleActivityResult, which otherwise throws. The service's screen results come back through
 * handleActivityResult with the stored requestCode. dispose unbinds the service, after which a
 * matching result throws. flagStartAsync and flagEndAsync allow only one named operation at a
 * time.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

public class BillingHelper {

    public interface OnPurchaseFinishedListener {
        // sku is the bought item, null when nothing was bought
        void onPurchaseFinished(BillingResult result, String sku);
    }

    public Context context;
    public IInAppBillingService service;
    public boolean subscriptionsSupported;
    public int requestCode;
    public OnPurchaseFinishedListener purchaseListener;
    public String purchasingItemType;

    private boolean setupDone;
    private boolean disposed;
    private String asyncOperation;

    public BillingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    // gets the billing service; its purchase screens answer through handleActivityResult
    public void startSetup() {
        service = new IInAppBillingService(context, new IInAppBillingService.PurchaseScreenListener() {
            @Override
            public void onPurchaseScreenResult(int resultCode, Intent data) {
                // Passes this.requestCode as read when the callback fires, so the check in
                // handleActivityResult always matches for these results.
                handleActivityResult(requestCode, resultCode, data);
            }
        });
        setupDone = true;
    }

    public void dispose() {
        if (service != null)
            service.unbind();
        service = null;
        setupDone = false;
        disposed = true;
    }

    // the result of the buy intent launched with request code 10001
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before the disposed and setup checks, so results for other request codes never
        // throw.
        if (requestCode != this.requestCode)
            return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // Clears the running operation before the listener runs, so the listener may start another
        // one.
        flagEndAsync();
        int response = getResponseCodeFromBundle(data.getExtras());
        String sku = null;
        BillingResult result;
        // Examples: RESULT_OK with RESPONSE_CODE 0 gives 0 and the PRODUCT_ID sku. RESULT_CANCELED
        // gives -1005 whatever the code. RESULT_OK with 7 gives 7 and a null sku.
        if (resultCode == Activity.RESULT_OK && response == 0) {
            sku = data.getStringExtra("PRODUCT_ID");
            result = new BillingResult(0, "Success");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(-1005, "User canceled.");
        } else {
            result = new BillingResult(response, "Problem purchasing item.");
        }
        if (purchaseListener != null)
            purchaseListener.onPurchaseFinished(result, sku);
        return true;
    }

    public void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("BillingHelper was disposed of.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone)
            throw new IllegalStateException("Billing is not set up: can't " + operation);
    }

    public void flagStartAsync(String operation) {
        if (asyncOperation != null)
            throw new IllegalStateException("Can't " + operation + " while " + asyncOperation + " is in progress.");
        asyncOperation = operation;
    }

    public void flagEndAsync() {
        asyncOperation = null;
    }

    public static int getResponseCodeFromBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, and 0 counts as success.
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getResponseDesc(int response) {
        switch (response) {
            case 0: return "OK";
            case 1: return "User canceled";
            case -1001: return "Remote exception";
            case -1004: return "Send intent failed";
            case -1005: return "User cancelled";
            case -1009: return "Subscriptions not available";
            // Unlisted codes keep their number, so 7 reads "Error 7".
            default: return "Error " + response;
        }
    }
}
