/*
 * Exercises the rules in Utils directly on the preferences of a real home screen. It covers the
 * requirement table, the net-worth multiplier, the cash check, and how job, buy and happiness
 * clicks change cash, stats and the click counter. REQUIREMENTS mirrors the switch in
 * isRequirementsMet, with one row per number and every key that number needs.
 */
package ruh.com.zerotobillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Game game = new Game();
    private final SharedPreferences prefs = game.prefs;

    // number -> every ownership key that it needs
    private static final Object[][] REQUIREMENTS = {
            {10, "zb_pref_45b7ct"}, {11, "zb_pref_45bk9"}, {12, "zb_pref_34i8i"}, {13, "zb_pref_45xtx"},
            {15, "zb_pref_4567ft6"}, {16, "zb_pref_45rt6"}, {19, "zb_pref_45bi09"}, {20, "zb_pref_45f8v"},
            {21, "zb_pref_45xyt8"}, {22, "zb_pref_45xyt8", "zb_pref_12jhg"}, {23, "zb_pref_34ihi9"},
            {24, "zb_pref_12cfgc12"}, {25, "zb_pref_12hcu", "zb_pref_1275vh"}, {26, "zb_pref_12789j", "zb_pref_12chi8"},
            {27, "zb_pref_1297jb"}, {28, "zb_pref_127bjkfd6"}, {29, "zb_pref_12wjhgv"}, {30, "zb_pref_12kjg"},
            {31, "zb_pref_12jhg"}, {34, "zb_pref_12khi"}, {35, "zb_pref_12cfgc12"}, {36, "zb_pref_34o9"},
            {37, "zb_pref_349ubj"}, {38, "zb_pref_12jhg"}, {39, "zb_pref_12cfgc12"}, {40, "zb_pref_pol9bkj"},
            {41, "zb_pref_34o9"}, {42, "zb_pref_cdc646g"}, {43, "zb_pref_23ddxg"}, {44, "zb_pref_6jl86h"},
            {45, "zb_pref_53fdgd", "zb_pref_12zf", "zb_pref_12kh", "zb_pref_126h", "zb_pref_12cgy7"},
    };

    @Test
    public void eachRequirementNeedsAllOfItsItemsAndNoOther() {
        // For each key of a row, every key of every row is set and then only that one is cleared.
        // The requirement must fail, so it needs each of its keys and no other key can stand in
        // for one.
        for (Object[] row : REQUIREMENTS) {
            int number = (Integer) row[0];
            for (int missing = 1; missing < row.length; missing++) {
                prefs.edit().clear().commit();
                for (Object[] other : REQUIREMENTS) {
                    for (int k = 1; k < other.length; k++) {
                        prefs.edit().putBoolean((String) other[k], true).commit();
                    }
                }
                prefs.edit().putBoolean((String) row[missing], false).commit();
                assertFalse("requirement " + number + " without " + row[missing], Utils.isRequirementsMet(prefs, number));
            }
            // Then only the row's own keys are set and the requirement must pass, so it needs
            // nothing else.
            prefs.edit().clear().commit();
            for (int k = 1; k < row.length; k++) {
                prefs.edit().putBoolean((String) row[k], true).commit();
            }
            assertTrue("requirement " + number, Utils.isRequirementsMet(prefs, number));
        }
        prefs.edit().clear().commit();
        // Unlisted numbers, 0 and 14 here, fall to the default and ask for nothing.
        assertTrue(Utils.isRequirementsMet(prefs, 0));
        assertTrue(Utils.isRequirementsMet(prefs, 14));
    }

    @Test
    public void multiplierGrowsWithEachFullHundredThousandOfCashAndBank() {
        // 99999 / 100000 is 0, so the multiplier is 1; 60000 cash plus 40000 in the bank makes
        // 100000 and a multiplier of 2.
        game.setCash(99999);
        assertEquals(1, Utils.netWorthMultiplier(prefs));
        game.setCash(60000);
        prefs.edit().putLong("zb_pref_43gfdg", 40000).commit();
        assertEquals(2, Utils.netWorthMultiplier(prefs));
    }

    @Test
    public void moneyCheckAllowsExactlyTheCash() {
        // The check is >=, so cash of exactly the cost is enough.
        game.setCash(50);
        assertTrue(Utils.canDecrementCost(prefs, 50));
        assertFalse(Utils.canDecrementCost(prefs, 51));
    }

    @Test
    public void workNeedsBothHealthAndHappinessAndEveryClickCounts() {
        MainActivity home = game.home.get();
        View root = home.getWindow().getDecorView();
        // Health is unset and defaults to HEALTH_MAX. Happiness 4 is expected to fall below
        // DECREMENT_HAPPINESS, so the job pays nothing and sets the finger-hint flag.
        prefs.edit().putLong("zb_pref_p3q8w", 4).commit();
        // Requirement 0 asks for nothing, so message 0 is never shown.
        Utils.clickJob(home, home, prefs, root, 10, 0, 0);
        assertEquals(0, game.cash(), 0);
        assertTrue(prefs.getBoolean("zb_pref_23kg", false));

        // At 5 each the job runs, and both stats are expected to drop to exactly 0.
        prefs.edit().putLong("zb_pref_p3q8w", 5).putLong("zb_pref_h7k2d", 5).commit();
        Utils.clickJob(home, home, prefs, root, 10, 0, 0);
        assertEquals(10, game.cash(), 0);
        assertEquals(0, prefs.getLong("zb_pref_h7k2d", -1));
        assertEquals(0, prefs.getLong("zb_pref_p3q8w", -1));

        // The 100 purchase with 10 cash fails on money. The happiness click fails earlier, on
        // requirement 11, so no cash is taken and happiness stays 0.
        Utils.clickBuy(home, home, prefs, root, 100, 0, 0, "zb_pref_45xtx");
        Utils.clickHappiness(home, home, prefs, root, 0, 15, 11, R.string.requirement_happiness_fishing);
        assertFalse(prefs.getBoolean("zb_pref_45xtx", false));
        assertEquals(0, prefs.getLong("zb_pref_p3q8w", -1));
        // Four clicks (two jobs, one buy and one happiness) are all counted, though three of them
        // produced nothing.
        assertEquals(4, prefs.getLong("zb_pref_67gjgk", 0));
    }
}
