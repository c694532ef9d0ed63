/*
 * Shows a screen of image buttons that each start a phone call to a fixed number, plus a banner ad
 * and an exit button that asks for confirmation first. onCreate looks up each call button and
 * registers the activity as their shared click listener. onClick maps the clicked view's ID to a
 * number string and passes it to IzinKontroEt. That method checks the CALL_PHONE runtime
 * permission on API 23 and above; if it is granted, it vibrates and starts an ACTION_CALL intent,
 * and if not, it requests the permission. onRequestPermissionsResult only reports the outcome with
 * a toast, so after granting the permission the user has to tap the button again to place the
 * call.
 */
package quatetor.acilara;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Implementing View.OnClickListener lets one onClick method serve every call button, while the
 * exit button gets its own anonymous listener in onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{

   private static final String TAG = "MainActivity";
    //implements view onclicklistener kullanılarak switch case i tüm elemanlar için çalıştır.


    private AdView mAdView;


   /**
    * These fields are only used in onCreate to attach the listener; onClick routes taps by view ID
    * and never reads these references.
    */
   ImageButton AcilServis;
    ImageButton Yangin;
    ImageButton Polisimdat;
    ImageButton jandarmaimdat;
    ImageButton Alotrafik;
    ImageButton AloTeror;
    ImageButton Afadd;
    ImageButton AloSahil;
    ImageButton AloKiyi;
    ImageButton Bimerr;
    ImageButton MEB;
    ImageButton e_devlet;
    ImageButton saglikbakanlik;
    ImageButton hastanerandevu;
    ImageButton cenaze;
    ImageButton diyanet;
    ImageButton suarizaa;
    ImageButton elektrikarizaa;
    ImageButton telefonarizaa;
    ImageButton dogalgazarizaa;
    ImageButton ormanyanginii;
    ImageButton otoyolacill;
    ImageButton tuketicidanismaa;
    ImageButton bilinmeyennumaralarr;

    ImageButton alozabitaa;
    ImageButton telekomborcc;
    ImageButton sgkiletisimm;
    ImageButton maddebagimliligii;
    ImageButton iskurr;
    ImageButton sosyaldestekk;
    ImageButton vergidanismaa;

/**
 * The exit button is kept separate from the call buttons because it shows a dialog instead of
 * dialling.
 */
Button Kapatt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below; otherwise the lookups return null
        // and the following setOnClickListener calls throw NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

///////////////Admob kodu/////////////////////

        mAdView = findViewById(R.id.adView);

        // A builder with no extra settings requests an ad with defaults; loadAd fetches it in the
        // background and fills the banner when it arrives.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        ////////////////////////////////////////////
        //activity_main.xml tasarımı bize id numaraları verir.


        AcilServis = findViewById(R.id.Acil_Servis);
        Yangin = findViewById(R.id.Yangın);
        Polisimdat = findViewById(R.id.Polis_imdat);
        jandarmaimdat = findViewById(R.id.Jandarma_imdat);
        Alotrafik = findViewById(R.id.Alo_trafik);
        AloTeror = findViewById(R.id.Teror_ihbar);
        Afadd = findViewById(R.id.Afad);
        AloSahil = findViewById(R.id.Sahil_Guvenlik);
        AloKiyi = findViewById(R.id.Kıyı_emniyet);
        Bimerr = findViewById(R.id.Bimer);
        MEB = findViewById(R.id.milli_Egitim);
        e_devlet = findViewById(R.id.Edevlet);
        saglikbakanlik = findViewById(R.id.saglikdanisma);
        hastanerandevu = findViewById(R.id.Hastane_Randevu);
        cenaze = findViewById(R.id.Cenaze_Hizmetleri);
        diyanet = findViewById(R.id.Alo_Fetva);
        suarizaa = findViewById(R.id.suariza);
        elektrikarizaa = findViewById(R.id.elektrikariza);
        telefonarizaa = findViewById(R.id.telefonariza);
        dogalgazarizaa = findViewById(R.id.gazariza);
        ormanyanginii = findViewById(R.id.Orman_Yangini);
        otoyolacill = findViewById(R.id.Otoyol_Acil);
        tuketicidanismaa = findViewById(R.id.Tuketicihatti);
        bilinmeyennumaralarr = findViewById(R.id.bilinmeyen);

        alozabitaa = findViewById(R.id.alozabita);
        telekomborcc = findViewById(R.id.telekomborc);
        sgkiletisimm = findViewById(R.id.sgkiletisim);
        maddebagimliligii = findViewById(R.id.maddebagimliligi);
        iskurr = findViewById(R.id.iskur);
        sosyaldestekk = findViewById(R.id.sosyaldestek);
        vergidanismaa = findViewById(R.id.vergidanisma);


        // A button only reaches onClick if it is registered here. A registered button whose ID has
        // no case in onClick does nothing when tapped.
        AcilServis.setOnClickListener(this);
        Yangin.setOnClickListener(this);
        Polisimdat.setOnClickListener(this);
        jandarmaimdat.setOnClickListener(this);
        Alotrafik.setOnClickListener(this);
        AloTeror.setOnClickListener(this);
        Afadd.setOnClickListener(this);
        AloSahil.setOnClickListener(this);
        AloKiyi.setOnClickListener(this);
        Bimerr.setOnClickListener(this);
        MEB.setOnClickListener(this);
        e_devlet.setOnClickListener(this);
        saglikbakanlik.setOnClickListener(this);
        hastanerandevu.setOnClickListener(this);
        cenaze.setOnClickListener(this);
        diyanet.setOnClickListener(this);
        suarizaa.setOnClickListener(this);
        elektrikarizaa.setOnClickListener(this);
        telefonarizaa.setOnClickListener(this);
        dogalgazarizaa.setOnClickListener(this);
        ormanyanginii.setOnClickListener(this);
        otoyolacill.setOnClickListener(this);
        tuketicidanismaa.setOnClickListener(this);
        bilinmeyennumaralarr.setOnClickListener(this);

        alozabitaa.setOnClickListener(this);
        telekomborcc.setOnClickListener(this);
        sgkiletisimm.setOnClickListener(this);
        maddebagimliligii.setOnClickListener(this);
        iskurr.setOnClickListener(this);
        sosyaldestekk.setOnClickListener(this);
        vergidanismaa.setOnClickListener(this);


        //çıkış butonu: onay penceresi gösterir.
         Kapatt  = findViewById(R.id.kapat);
        // The exit button's own listener handles its taps, so its ID never reaches the shared
        // onClick switch.
        Kapatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    // setCancelable(false) stops the back key and outside touches from dismissing
                    // the dialog, so it only closes through Evet or Hayır.
                    builder.setMessage("AcilAra uygulamasından çıkmak istiyormusunuz ?")
                            .setCancelable(false)
                            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // finish closes only this activity, which is the whole visible
                                    // app here.
                                    MainActivity.this.finish();
                                }
                            })
                            .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //iptal et
                                    dialog.cancel();
                                }
                            });
                    // The title is set on the created dialog rather than on the builder, and it
                    // takes effect because show is called afterwards.
                    AlertDialog alert = builder.create();
                    alert.setTitle("Çıkış");
                    alert.show();
                }
                catch (Exception ex)
                {
                    // Any exception while building or showing the dialog is shown as a long toast
                    // with the exception text, instead of crashing the activity.
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }


            }
        });



    }


    //tüm butonların tıklamaları burada numaraya göre yönlendirilir.
    @Override
    public void onClick(View v) {
        // Each case passes exactly one number string and then breaks. A view ID with no matching
        // case leaves the switch without any call.
        switch (v.getId())
        {
           // Example: tapping Acil_Servis passes "112" to IzinKontroEt, which builds the URI
           // "tel:112".
           case R.id.Acil_Servis:
               IzinKontroEt("112");
                break;
            case R.id.Yangın:
                IzinKontroEt("110");
                break;
            case R.id.Polis_imdat:
                IzinKontroEt("155");
                break;
            case R.id.Alo_trafik:
                IzinKontroEt("154");
                break;
            case R.id.Teror_ihbar:
                IzinKontroEt("140");
                break;
            case R.id.Jandarma_imdat:
                IzinKontroEt("156");
                break;
            case R.id.Sahil_Guvenlik:
                IzinKontroEt("158");
                break;
            case R.id.Kıyı_emniyet:
                IzinKontroEt("151");
                break;
            case R.id.Orman_Yangini:
                IzinKontroEt("177");
                break;
            case R.id.Otoyol_Acil:
                IzinKontroEt("161");
                break;
            case R.id.Cenaze_Hizmetleri:
                IzinKontroEt("188");
                break;
            case R.id.Alo_Fetva:
                IzinKontroEt("190");
                break;
            case R.id.Afad:
                IzinKontroEt("122");
                break;

            case R.id.Bimer:
                IzinKontroEt("150");
                break;

            case R.id.milli_Egitim:
                IzinKontroEt("147");
                break;

            case R.id.Edevlet:
                IzinKontroEt("160");
                break;
            case R.id.saglikdanisma:
                IzinKontroEt("184");
                break;

            case R.id.Hastane_Randevu:
                IzinKontroEt("182");
                break;
            case R.id.suariza:
                IzinKontroEt("185");
                break;
            case R.id.elektrikariza:
                IzinKontroEt("186");
                break;
            case R.id.telefonariza:
                IzinKontroEt("121");
                break;
            case R.id.gazariza:
                IzinKontroEt("187");
                break;

            case R.id.Tuketicihatti:
                IzinKontroEt("175");
                break;
            case R.id.bilinmeyen:
                IzinKontroEt("118");
                break;
            case R.id.alozabita:
                IzinKontroEt("153");
                break;

            case R.id.telekomborc:
                IzinKontroEt("163");
                break;

            case R.id.sgkiletisim:
                IzinKontroEt("170");
                break;
            case R.id.maddebagimliligi:
                IzinKontroEt("171");
                break;
            case R.id.iskur:
                // Longer numbers go through the same path; the URI becomes "tel:4447587" with all
                // digits kept as given.
                IzinKontroEt("4447587");
                break;
            case R.id.sosyaldestek:
                IzinKontroEt("183");
                break;

            case R.id.vergidanisma:
                IzinKontroEt("4440189");
                break;

        }

    }





    /**
     * The number only lives in this call. If permission is requested, the number is dropped, so
     * granting the permission does not resume the call.
     */
    private void IzinKontroEt(String numara)
    {
        // The request code 67 must equal the case label in onRequestPermissionsResult; if only one
        // of them changes, the result goes unhandled.
        final  int izinKodu = 67;
       // gelen verimiz yani string numara aslında butonun tıklanmış karşılığı
        //izin verilmişse numarayı arat, verilmemişse izin iste.

        String[] Izinler = {Manifest.permission.CALL_PHONE};
        // Runtime permissions exist only from API 23 (M) onward, so older versions skip the check
        // and call immediately in the else branch.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            // If the permission is granted, the call goes ahead at once; if not, the else branch
            // asks the user for it.
            if(ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
            {
                // ACTION_CALL starts the call without the dialer's confirmation step, which is why
                // it needs CALL_PHONE, unlike ACTION_DIAL.
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse("tel:"+numara));
                //ara diyoruz.
                titresim();
                startActivity(dialIntent);
            }
            else
            {
                //izni iste.
                requestPermissions(Izinler, izinKodu);
            }
        }
        else
        {
            //API 23 altında izin kurulumda verilir, doğrudan ara.
            Intent ilkIntent  = new Intent(Intent.ACTION_CALL);
            // This builds the same tel: URI as the API 23 branch; on these versions the permission
            // is granted at install time.
            ilkIntent.setData(Uri.parse("tel:"+numara));
            //ara diyoruz.
            titresim();
            startActivity(ilkIntent);

        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 67 is handled here; results for any other code are ignored.
        switch (requestCode)
        {
            case 67 :
                // An empty grantResults, which happens when the request is interrupted, is treated
                // as a denial. Index 0 is CALL_PHONE because only that one permission was
                // requested.
                if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                {
                    // No call is placed here because the number was not kept, so the toast asks
                    // the user to tap again.
                    Toast.makeText(getApplicationContext(), "Tek sefere mahsus izin işlemi onaylandı...Yeniden arama yapınız.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // If the permission is denied, every later tap on API 23 and above goes back
                    // to requestPermissions instead of calling.
                    Toast.makeText(getApplicationContext(), "İzin işlemi onaylanmazsa arama yapılamayacaktır.",Toast.LENGTH_LONG).show();
                }
                break;

        }

    }
    // kısa bir darbe titreşim.
    public void titresim()
    {
        // The vibrator is looked up on each call rather than cached, so titresim works from any of
        // the calling paths without setup in onCreate.
        Vibrator v= (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //150 milisaniye titreşim
        v.vibrate(150);
    }

}
