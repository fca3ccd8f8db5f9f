/*
 * Sends plate registration requests for an ActivityIntro: when withList is set,
 * getPlateProvSelecReg with a token list rebuilt from PlateApplication.tokenValues, then in every
 * case setPlateEmlRegister with email, whose response returns through a CallbackHandler with code
 * 24.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

public final class PlateRegisterTask implements Runnable {
    public final ActivityIntro activity;
    public final boolean withList;
    public final String email;

    public PlateRegisterTask(ActivityIntro activity, boolean withList, String email) {
        this.activity = activity;
        this.withList = withList;
        this.email = email;
    }

    @Override
    public final void run() {
        if (withList) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < PlateApplication.tokenValues.length; i++) {
                String[] parts = PlateApplication.tokenValues[i].split(":");
                // "05" entries keep their first four fields; every further field becomes "Y"
                if ("05".equals(parts[0])) {
                    // For example "05:A:B:C:D:E" becomes "05:A:B:C:YY", and an entry with exactly
                    // four fields keeps a trailing colon.
                    for (int j = 0; j < parts.length; j++) {
                        if (j < 4) {
                            builder.append(parts[j]).append(":");
                        } else {
                            builder.append("Y");
                        }
                    }
                } else {
                    builder.append(PlateApplication.tokenValues[i]);
                }
                // Entries are comma-joined with no trailing comma; an empty tokenValues yields an
                // empty string.
                if (i < PlateApplication.tokenValues.length - 1) {
                    builder.append(",");
                }
            }
            activity.request.getPlateProvSelecReg(
                builder.toString(),
                activity.foreignRegName,
                "Y",
                activity.foreignRegPhone,
                activity.foreignRegNation
            );
        }

        activity.request.setPlateEmlRegister(email, new com.google.firebase.platforminfo.CallbackHandler(this, 24));
    }
}
