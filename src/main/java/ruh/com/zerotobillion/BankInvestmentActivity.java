/*
 * Runs the bank screen, where the player moves money between cash stored under "zb_pref_sd46g" and
 * a bank total stored under "zb_pref_43gfdg" in the "zb_pref_jhg78" preferences file. The activity
 * only sets up the layout and analytics, and it closes itself on the exit button or the back key.
 * The nested fragment reads the preferences and wires the deposit and withdraw cards. After each
 * change it refreshes its labels and the shared status area through Utils.updateStatus. Both
 * handlers check the typed amount the same way, and the earning label is computed each time as
 * 0.1% of the current bank total.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Activity to invest money in bank.
 */
public class BankInvestmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses MainActivity's static helper so this screen gets the same system-UI handling.
        MainActivity.hideSystemUI(this);
        setContentView(R.layout.activity_bank_investment);
        // Analytics reporting sits inside a catch of Throwable, so a failure there, including the
        // cast of the application, does not stop the screen from opening.
        try{
            MainApplication application = (MainApplication) getApplication();
            Tracker mTracker = application.getDefaultTracker();
            mTracker.setScreenName("BankInvestmentActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Throwable e){

        }
    }

    /**
     * Function to handle exit button click
     * @param v View of the ImageView
     */
    public void goHome(View v){
        // Sets the static MainActivity.continueMusic flag before closing, as the back-key path
        // does, so both ways out leave the same state.
        MainActivity.continueMusic = true;
        finish();
    }

    /**
     * Overriding to close this activity on the phone's back button click.
     * @param keyCode is the code of the button which is clicked.
     * @param event is the event of key press.
     * @return true if the key press was handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.continueMusic = true;
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Fragment for depositing money to and withdrawing money from the bank.
     */
    public static class BankInvestemtActivityFragment extends Fragment {
        /**
         * Set in onCreateView and used later by the click listeners for toasts and status updates.
         */
        Activity act;
        SharedPreferences shPref;

        public BankInvestemtActivityFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_bank_investment, container, false);
            act = getActivity();
            // Mode 0 is Context.MODE_PRIVATE; BootReceiver opens the same file name.
            shPref = act.getSharedPreferences("zb_pref_jhg78", 0);
            final EditText et_deposit = (EditText) rootView.findViewById(R.id.edit_text_deposit);
            final EditText et_withdraw = (EditText) rootView.findViewById(R.id.edit_text_withdraw);
            final TextView text_total_deposit = (TextView) rootView.findViewById(R.id.text_total_deposit);
            final TextView text_total_earning = (TextView) rootView.findViewById(R.id.text_total_earning);

            // Earning shown is 0.1% of the bank balance
            float interest = shPref.getLong("zb_pref_43gfdg", 0) * 0.001F;

            // Example: a stored bank total of 25000 shows "$25000" and an earning of 25000 ×
            // 0.001, which is "$25.00".
            text_total_deposit.setText("$"+Long.toString(shPref.getLong("zb_pref_43gfdg", 0)));
            text_total_earning.setText("$" + String.format("%.2f", interest));

            CardView card_view_deposit = (CardView) rootView.findViewById(R.id.card_view_deposit);
            CardView card_view_withdraw = (CardView) rootView.findViewById(R.id.card_view_withdraw);

            card_view_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = et_deposit.getText().toString();
                    try{
                        // Long.valueOf throws NumberFormatException for empty text, decimals such
                        // as "12.5", or values beyond the long range, and each of these ends in
                        // the proper-number toast.
                        long deposit = Long.valueOf(s);
                        // Rejects zero, negative amounts and any amount that is not an exact
                        // multiple of COST_BANK_DEPOSIT_BASE, all with the same toast.
                        if(deposit>0 && deposit%COST_BANK_DEPOSIT_BASE == 0){
                            // Utils.canDecrementCost decides whether the amount is affordable;
                            // when it returns false, nothing is written.
                            if(Utils.canDecrementCost(shPref, deposit)){
                                float cash = shPref.getFloat("zb_pref_sd46g", 0);
                                // Cash is kept as a float, so the deposit is subtracted in float
                                // arithmetic before it is written back.
                                cash -= deposit;
                                shPref.edit().putFloat("zb_pref_sd46g", cash).commit();
                                // Both writes are committed before updateStatus runs and the
                                // labels re-read the preferences, so the refreshed views show the
                                // new cash and bank total.
                                shPref.edit().putLong("zb_pref_43gfdg", shPref.getLong("zb_pref_43gfdg", 0) + deposit).commit();
                                Utils.updateStatus(act, rootView, shPref);
                                float interest = shPref.getLong("zb_pref_43gfdg", 0) * 0.001F;
                                text_total_deposit.setText("$"+Long.toString(shPref.getLong("zb_pref_43gfdg", 0)));
                                text_total_earning.setText("$" + String.format("%.2f", interest));
                                // Clearing the field and restoring the hint happen only after a
                                // successful deposit, so rejected input stays visible for
                                // correction.
                                et_deposit.setText("");
                                et_deposit.setHint(R.string.investment_bank_deposit_hint);
                            }else{
                                Toast.makeText(act,R.string.bank_not_enough_balance,Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(act,R.string.bank_not_multiple_of_100,Toast.LENGTH_LONG).show();
                        }
                    }catch (NumberFormatException e){
                        Toast.makeText(act,R.string.bank_enter_proper_number,Toast.LENGTH_LONG).show();
                    }
                }
            });

            card_view_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = et_withdraw.getText().toString();
                    try{
                        long withdrawal = Long.valueOf(s);
                        if(withdrawal>0 && withdrawal%COST_BANK_DEPOSIT_BASE == 0){
                            // A withdrawal may equal the whole bank total, which leaves it at 0; a
                            // larger amount shows the not-enough-balance toast.
                            if(withdrawal <= shPref.getLong("zb_pref_43gfdg", 0)){
                                float cash = shPref.getFloat("zb_pref_sd46g", 0);
                                cash += withdrawal;
                                shPref.edit().putFloat("zb_pref_sd46g", cash).commit();
                                // Mirrors the deposit: cash grows and the bank total shrinks by
                                // the same amount. For example, if withdrawing 300 from a total of
                                // 1000 passes the checks, 700 remains and the earning shows
                                // "$0.70".
                                shPref.edit().putLong("zb_pref_43gfdg", shPref.getLong("zb_pref_43gfdg", 0) - withdrawal).commit();
                                Utils.updateStatus(act, rootView, shPref);
                                float interest = shPref.getLong("zb_pref_43gfdg", 0) * 0.001F;
                                text_total_deposit.setText("$"+Long.toString(shPref.getLong("zb_pref_43gfdg", 0)));
                                text_total_earning.setText("$" + String.format("%.2f", interest));
                                et_withdraw.setText("");
                                et_withdraw.setHint(R.string.investment_bank_withdraw_hint);

                            }else{
                                Toast.makeText(act,R.string.bank_not_enough_balance,Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(act,R.string.bank_not_multiple_of_100,Toast.LENGTH_LONG).show();
                        }
                    }catch (NumberFormatException e){
                        Toast.makeText(act,R.string.bank_enter_proper_number,Toast.LENGTH_LONG).show();
                    }
                }
            });

            AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
            // Ads load only while "zb_pref_98gvj8" is false, which is also its value when unset;
            // otherwise the banner is set to GONE and removed from the layout.
            boolean isPurchased = shPref.getBoolean("zb_pref_98gvj8", false);
            if(!isPurchased){
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("2D9D42AF5331FF8C3725041667082C71").build();
                mAdView.loadAd(adRequest);
            }else{
                mAdView.setVisibility(View.GONE);
            }

            // Fills the shared status area once at creation; each successful transaction calls it
            // again.
            Utils.updateStatus(act, rootView, shPref);

            return rootView;
        }
    }
}
