package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The game's rules, shared by every screen: money checks, requirements, the job, health,
 * happiness and shop clicks, and the status panel.
 */
public class Utils {

    /**
     * Prices scale with net worth: 1 plus one for every full 100000 of cash and bank balance.
     */
    public static long netWorthMultiplier(SharedPreferences shPref) {
        long netWorth = (long) shPref.getFloat("zb_pref_sd46g", 0) + shPref.getLong("zb_pref_43gfdg", 0);
        return 1 + netWorth / 100000;
    }

    public static boolean canDecrementCost(SharedPreferences shPref, long cost) {
        return shPref.getFloat("zb_pref_sd46g", 0) >= cost;
    }

    /**
     * Whether what the screens' requirement number asks for is owned or passed. A number that is
     * not listed, 0 included, asks for nothing.
     */
    public static boolean isRequirementsMet(SharedPreferences shPref, int number) {
        switch (number) {
            case 10: // games: sport shoes
                return shPref.getBoolean("zb_pref_45b7ct", false);
            case 11: // fishing: fishing rod
                return shPref.getBoolean("zb_pref_45bk9", false);
            case 12: // date: motor cycle
                return shPref.getBoolean("zb_pref_34i8i", false);
            case 13: // leisure trip: backpack
                return shPref.getBoolean("zb_pref_45xtx", false);
            case 15: // yoga: yoga kit
                return shPref.getBoolean("zb_pref_4567ft6", false);
            case 16: // gym: gym kit
                return shPref.getBoolean("zb_pref_45rt6", false);
            case 19: // wash cars: car washing kit
                return shPref.getBoolean("zb_pref_45bi09", false);
            case 20: // wall paint: paint brushes
                return shPref.getBoolean("zb_pref_45f8v", false);
            case 21: // construction 1: safety kit
                return shPref.getBoolean("zb_pref_45xyt8", false);
            case 22: // construction 2: safety kit and basic maths
                return shPref.getBoolean("zb_pref_45xyt8", false) && shPref.getBoolean("zb_pref_12jhg", false);
            case 23: // delivery boy: bicycle
                return shPref.getBoolean("zb_pref_34ihi9", false);
            case 24: // driver, 35 car, 39 ice cream van: driving licence 4 wheeler
            case 35:
            case 39:
                return shPref.getBoolean("zb_pref_12cfgc12", false);
            case 25: // body guard 1: karate and kung fu
                return shPref.getBoolean("zb_pref_12hcu", false) && shPref.getBoolean("zb_pref_1275vh", false);
            case 26: // body guard 2: wing chun and jujutsu
                return shPref.getBoolean("zb_pref_12789j", false) && shPref.getBoolean("zb_pref_12chi8", false);
            case 27: // sales man 1: personality development
                return shPref.getBoolean("zb_pref_1297jb", false);
            case 28: // sales man 2: speech training
                return shPref.getBoolean("zb_pref_127bjkfd6", false);
            case 29: // sales man 3: graduate
                return shPref.getBoolean("zb_pref_12wjhgv", false);
            case 30: // high school
                return shPref.getBoolean("zb_pref_12kjg", false);
            case 31: // basic maths, also 38 bank
            case 38:
                return shPref.getBoolean("zb_pref_12jhg", false);
            case 34: // motor cycle: driving licence 2 wheeler
                return shPref.getBoolean("zb_pref_12khi", false);
            case 36: // limousine, 41 garage: car
            case 41:
                return shPref.getBoolean("zb_pref_34o9", false);
            case 37: // private jet: limousine
                return shPref.getBoolean("zb_pref_349ubj", false);
            case 40: // burger joint: ice cream van
                return shPref.getBoolean("zb_pref_pol9bkj", false);
            case 42: // car wash: garage
                return shPref.getBoolean("zb_pref_cdc646g", false);
            case 43: // hotel: burger joint
                return shPref.getBoolean("zb_pref_23ddxg", false);
            case 44: // restaurant chain: hotel
                return shPref.getBoolean("zb_pref_6jl86h", false);
            case 45: // MNC: restaurant chain and all four languages
                return shPref.getBoolean("zb_pref_53fdgd", false) && shPref.getBoolean("zb_pref_12zf", false)
                        && shPref.getBoolean("zb_pref_12kh", false) && shPref.getBoolean("zb_pref_126h", false)
                        && shPref.getBoolean("zb_pref_12cgy7", false);
            default:
                return true;
        }
    }

    // Every card click counts towards the interstitial that the screens show at 109, 219, ...
    private static void countClick(SharedPreferences shPref) {
        shPref.edit().putLong("zb_pref_67gjgk", shPref.getLong("zb_pref_67gjgk", 0) + 1).commit();
    }

    private static void addCash(SharedPreferences shPref, float amount) {
        shPref.edit().putFloat("zb_pref_sd46g", shPref.getFloat("zb_pref_sd46g", 0) + amount).commit();
    }

    /**
     * A job pays its earning and costs DECREMENT_HEALTH and DECREMENT_HAPPINESS. Too tired to work
     * turns on the finger hint on the health screen.
     */
    public static void clickJob(MainActivity mainAct, Activity act, SharedPreferences shPref, View root,
                                long earning, int requirement, int message) {
        countClick(shPref);
        long health = shPref.getLong("zb_pref_h7k2d", HEALTH_MAX);
        long happiness = shPref.getLong("zb_pref_p3q8w", HAPPINESS_MAX);
        if (!isRequirementsMet(shPref, requirement)) {
            Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
        } else if (health < DECREMENT_HEALTH || happiness < DECREMENT_HAPPINESS) {
            Toast.makeText(act, R.string.too_tired, Toast.LENGTH_LONG).show();
            shPref.edit().putBoolean("zb_pref_23kg", true).commit();
        } else {
            addCash(shPref, earning);
            shPref.edit().putLong("zb_pref_h7k2d", health - DECREMENT_HEALTH)
                    .putLong("zb_pref_p3q8w", happiness - DECREMENT_HAPPINESS).commit();
        }
        updateStatus(act, root, shPref);
    }

    public static void clickHealth(MainActivity mainAct, Activity act, SharedPreferences shPref, View root,
                                   long cost, long increment, int requirement, int message) {
        clickStat(act, shPref, root, cost, increment, requirement, message, "zb_pref_h7k2d", HEALTH_MAX);
    }

    public static void clickHappiness(MainActivity mainAct, Activity act, SharedPreferences shPref, View root,
                                      long cost, long increment, int requirement, int message) {
        clickStat(act, shPref, root, cost, increment, requirement, message, "zb_pref_p3q8w", HAPPINESS_MAX);
    }

    // Buys increment of the stat under key, which never rises above max.
    private static void clickStat(Activity act, SharedPreferences shPref, View root, long cost, long increment,
                                  int requirement, int message, String key, long max) {
        if (pay(act, shPref, cost, requirement, message)) {
            shPref.edit().putLong(key, Math.min(shPref.getLong(key, max) + increment, max)).commit();
        }
        updateStatus(act, root, shPref);
    }

    // Counts the click and takes cost from cash when the requirement is met and cash covers it;
    // otherwise says why not. True when paid.
    private static boolean pay(Activity act, SharedPreferences shPref, long cost, int requirement, int message) {
        countClick(shPref);
        if (!isRequirementsMet(shPref, requirement)) {
            Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!canDecrementCost(shPref, cost)) {
            Toast.makeText(act, R.string.not_enough_money, Toast.LENGTH_SHORT).show();
            return false;
        }
        addCash(shPref, -cost);
        return true;
    }

    /**
     * Buys the item whose ownership flag is key. The screens then mark the card as owned.
     */
    public static void clickBuy(MainActivity mainAct, Activity act, SharedPreferences shPref, View root,
                                long cost, int requirement, int message, String key) {
        if (pay(act, shPref, cost, requirement, message)) {
            shPref.edit().putBoolean(key, true).commit();
        }
        updateStatus(act, root, shPref);
    }

    public static void clickBuySkill(MainActivity mainAct, Activity act, SharedPreferences shPref, View root,
                                     long cost, int requirement, int message, String key) {
        clickBuy(mainAct, act, shPref, root, cost, requirement, message, key);
    }

    /**
     * Fills the status panel under root: cash, health and happiness.
     */
    public static void updateStatus(Activity act, View root, SharedPreferences shPref) {
        TextView statusCash = (TextView) root.findViewById(R.id.status_cash);
        ProgressBar statusHealth = (ProgressBar) root.findViewById(R.id.status_health);
        ProgressBar statusHappiness = (ProgressBar) root.findViewById(R.id.status_happiness);
        statusCash.setText("$" + String.format("%.2f", shPref.getFloat("zb_pref_sd46g", 0)));
        statusHealth.setProgress((int) shPref.getLong("zb_pref_h7k2d", HEALTH_MAX));
        statusHappiness.setProgress((int) shPref.getLong("zb_pref_p3q8w", HAPPINESS_MAX));
    }

    public static void requestNewInterstitial(InterstitialAd ad) {
        ad.loadAd(new AdRequest.Builder().addTestDevice("2D42F96305314BF84C813591A077956E").build());
    }

    public static boolean checkIfPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
