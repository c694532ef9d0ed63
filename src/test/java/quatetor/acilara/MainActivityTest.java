/*
 * Robolectric tests drive MainActivity and check what each user action produces: started intents,
 * permission requests, toasts, the exit dialog and vibration. Every test builds a fresh activity
 * through start, with or without CALL_PHONE granted, then clicks views or calls the permission
 * callback directly and reads the results back from Robolectric shadows. The NUMBERS table is
 * shared by the layout test and the dialing test, so adding a button means adding one row.
 */
package quatetor.acilara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Each call button's id and the number that onClick dials for it. */
    private static final Object[][] NUMBERS = {
            {R.id.Acil_Servis, "112"}, {R.id.Yangın, "110"}, {R.id.Polis_imdat, "155"},
            {R.id.Jandarma_imdat, "156"}, {R.id.Alo_trafik, "154"}, {R.id.Teror_ihbar, "140"},
            {R.id.Afad, "122"}, {R.id.Sahil_Guvenlik, "158"}, {R.id.Kıyı_emniyet, "151"},
            {R.id.Bimer, "150"}, {R.id.milli_Egitim, "147"}, {R.id.Edevlet, "160"},
            {R.id.saglikdanisma, "184"}, {R.id.Hastane_Randevu, "182"},
            {R.id.Cenaze_Hizmetleri, "188"}, {R.id.Alo_Fetva, "190"}, {R.id.suariza, "185"},
            {R.id.elektrikariza, "186"}, {R.id.telefonariza, "121"}, {R.id.gazariza, "187"},
            {R.id.Orman_Yangini, "177"}, {R.id.Otoyol_Acil, "161"}, {R.id.Tuketicihatti, "175"},
            {R.id.bilinmeyen, "118"}, {R.id.alozabita, "153"}, {R.id.telekomborc, "163"},
            {R.id.sgkiletisim, "170"}, {R.id.maddebagimliligi, "171"}, {R.id.iskur, "4447587"},
            {R.id.sosyaldestek, "183"}, {R.id.vergidanisma, "4440189"},
    };

    /**
     * Passed as the permissions argument to onRequestPermissionsResult and compared against the
     * permission the activity requests.
     */
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * The grant has to happen before setupActivity so the activity sees it from creation; with
     * false, Robolectric's shadow application reports the permission as denied.
     */
    private MainActivity start(boolean callPermission) {
        if (callPermission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void startShowsTheAdExitAndEveryCallButton() {
        MainActivity activity = start(false);
        // instanceof also fails when the view is missing, so this checks both that the view exists
        // and its type.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.kapat).isShown());
        for (Object[] row : NUMBERS) {
            ImageButton button = activity.findViewById((Integer) row[0]);
            assertTrue(row[1] + " shown", button.isShown());
            // A non-null drawable shows the layout gave every button an image.
            assertTrue(row[1] + " has its placeholder", button.getDrawable() != null);
        }
    }

    @Test
    public void eachButtonVibratesAndCallsItsNumberWhenAllowed() {
        MainActivity activity = start(true);
        ShadowActivity shadow = shadowOf(activity);
        for (Object[] row : NUMBERS) {
            activity.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click's intent is
            // read in order; a click that starts nothing returns null and the next line throws.
            Intent call = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + row[1], call.getDataString());
        }
        // The vibrator shadow keeps only the latest duration, so this checks the 150 ms of the
        // last click.
        assertEquals(150, shadowOf(activity.getSystemService(Vibrator.class))
                .getMilliseconds());
    }

    @Test
    public void tapWithoutPermissionAsksForItWithCode67AndPlacesNoCall() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.Acil_Servis).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 67 must match the code used when onRequestPermissionsResult is called in the next test.
        assertEquals(67, request.requestCode);
        assertEquals(CALL_PHONE[0], request.requestedPermissions[0]);
        // Asking starts the permission dialog, and nothing else.
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        // After the permission request intent the queue is empty, proving no ACTION_CALL followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionAnswerShowsItsToastOnlyForCode67() {
        MainActivity activity = start(false);
        // Calls the callback directly instead of answering a real permission dialog.
        activity.onRequestPermissionsResult(67, CALL_PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Tek sefere mahsus izin işlemi onaylandı...Yeniden arama yapınız.",
                ShadowToast.getTextOfLatestToast());
        String refused = "İzin işlemi onaylanmazsa arama yapılamayacaktır.";
        activity.onRequestPermissionsResult(67, CALL_PHONE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Empty arrays still produce the refusal toast, so a missing grant counts as a refusal.
        activity.onRequestPermissionsResult(67, new String[0], new int[0]);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Resetting first means a null latest toast proves code 68 shows nothing.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(68, CALL_PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void exitAsksUntilEvetFinishesAndHayirStays() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.kapat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is found by the appcompat id because the dialog comes from the support
        // library.
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Çıkış", title.getText().toString());
        dialog.onBackPressed();
        // Idling the main looper runs any posted dismiss, so isShowing reflects the real state;
        // the dialog staying open shows back does not cancel it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog but leaves the activity running.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.kapat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
