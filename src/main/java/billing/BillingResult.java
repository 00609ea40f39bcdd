/*
 * Holds a billing response code; isSuccess is true only for 0.
 */
package billing;

public class BillingResult {

    public final int response;

    public BillingResult(int response, String message) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
