/*
 * Drives each screen through Robolectric as a player would: a Game helper opens a screen from home
 * and taps its cards, and the test then reads back the views. Tests seed cash with setCash and
 * seed stored values by committing to game.prefs before they open a screen or tap a card. The
 * checks are of three kinds. The first is cash and status bars after a tap. The second is a toast
 * naming a missing requirement or money, with nothing changed. The third is a bought card that is
 * greyed, disabled and relabelled. Each test starts from its own new Game.
 */
package ruh.com.zerotobillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ruh.com.zerotobillion.Game.tap;
import static ruh.com.zerotobillion.Game.text;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each screen, opened from the home screen, as a player uses it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Reads only the most recent toast, so a tap that raises none leaves the earlier toast in
     * place; the bank test's back-to-back checks use distinct messages, so each one proves its own
     * tap.
     */
    private static void assertToast(Activity screen, int message) {
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static int progress(Activity screen, int id) {
        return ((ProgressBar) screen.findViewById(id)).getProgress();
    }

    // bought: grey, disabled and labelled with label
    private static void assertMarked(Activity screen, int card, int rate, int label) {
        CardView view = (CardView) screen.findViewById(card);
        assertFalse(view.isEnabled());
        // The card background is a ColorStateList, so its default color is compared with the
        // disabled color resource.
        assertEquals(screen.getResources().getColor(R.color.card_view_disabled),
                view.getCardBackgroundColor().getDefaultColor());
        assertEquals(screen.getString(label), text(screen, rate));
    }

    @Test
    public void jobPaysCostsHealthAndHappinessAndWantsItsTool() throws Exception {
        Game game = new Game();
        JobsActivity jobs = game.open(R.id.button_jobs);

        tap(jobs, R.id.card_view_jobs_wash_plates);
        // Cash is a floating value compared with zero tolerance; one shift brings it to 10 and
        // leaves both status bars at 95.
        assertEquals(10, game.cash(), 0);
        assertEquals("$10.00", text(jobs, R.id.status_cash));
        assertEquals(95, progress(jobs, R.id.status_health));
        assertEquals(95, progress(jobs, R.id.status_happiness));

        // Without its kit this job is refused with a requirement toast, and cash and health stay
        // as they were.
        tap(jobs, R.id.card_view_jobs_wash_cars);
        assertToast(jobs, R.string.requirement_job_car_wash);
        assertEquals(10, game.cash(), 0);
        assertEquals(95, progress(jobs, R.id.status_health));
    }

    @Test
    public void toolBoughtOnToolsScreenIsOwnedAndOpensItsJob() throws Exception {
        Game game = new Game();
        // 40 covers the car washing kit but not the safety kit: buying the kit leaves 10, so it
        // costs 30.
        game.setCash(40);
        ToolsActivity tools = game.open(R.id.button_tools);

        tap(tools, R.id.card_view_tools_safety_kit);
        assertToast(tools, R.string.not_enough_money);
        // A refused purchase leaves the card enabled, unlike a bought one.
        assertTrue(tools.findViewById(R.id.card_view_tools_safety_kit).isEnabled());

        tap(tools, R.id.card_view_tools_car_washing_kit);
        assertEquals(10, game.cash(), 0);
        assertEquals("$10.00", text(tools, R.id.status_cash));
        assertMarked(tools, R.id.card_view_tools_car_washing_kit, R.id.tools_car_washing_kit_rate, R.string.owned);

        tap(tools, R.id.button_home);
        JobsActivity jobs = game.open(R.id.button_jobs);
        tap(jobs, R.id.card_view_jobs_wash_cars);
        // With the kit owned the job pays 15: the 10 left after the kit plus 15 gives 25.
        assertEquals(25, game.cash(), 0);
    }

    @Test
    public void tooTiredToWorkShowsTheFingerOnHealthUntilACardIsTapped() throws Exception {
        Game game = new Game();
        // commit() writes synchronously, so the screen opened next reads 4, which is low enough
        // that the job is refused as too tired and pays nothing.
        game.prefs.edit().putLong("zb_pref_h7k2d", 4).commit();
        JobsActivity jobs = game.open(R.id.button_jobs);
        tap(jobs, R.id.card_view_jobs_wash_plates);
        assertToast(jobs, R.string.too_tired);
        assertEquals(0, game.cash(), 0);

        HealthActivity health = game.open(R.id.button_health);
        View finger = health.findViewById(R.id.finger_tip);
        // The refused job leaves a pointer showing and animated on the health screen until a card
        // there is tapped.
        assertEquals(View.VISIBLE, finger.getVisibility());
        assertNotNull(finger.getAnimation());
        tap(health, R.id.card_view_health_sleep);
        assertEquals(View.GONE, finger.getVisibility());
        // From the 4 stored above, sleep raises the bar to 24, a gain of 20.
        assertEquals(24, progress(health, R.id.status_health));
    }

    @Test
    public void healthCostsScaleWithNetWorthAndHealthStopsAtTheTop() throws Exception {
        Game game = new Game();
        // With 250000 cash the clinic is priced at 600 and sleep at 0; rates show whole dollars
        // with a minus sign, while status_cash shows cents.
        game.setCash(250000);
        game.prefs.edit().putLong("zb_pref_h7k2d", 90).commit();
        HealthActivity health = game.open(R.id.button_health);
        assertEquals("-$600", text(health, R.id.health_clinic_rate));
        assertEquals("-$0", text(health, R.id.health_sleep_rate));

        // From 90, sleep's gain of 20 would reach 110, but the stored value stops at 100.
        tap(health, R.id.card_view_health_sleep);
        assertEquals(100, game.prefs.getLong("zb_pref_h7k2d", 0));

        // The gym is refused for a missing requirement, not for money.
        tap(health, R.id.card_view_health_gym);
        assertToast(health, R.string.requirement_health_gym);

        // The clinic raises 10 to 70, a gain of 60, and charges the 600 shown: 250000 - 600 =
        // 249400.
        game.prefs.edit().putLong("zb_pref_h7k2d", 10).commit();
        tap(health, R.id.card_view_health_clinic);
        assertEquals(249400, game.cash(), 0);
        assertEquals(70, progress(health, R.id.status_health));

        // With 599 the clinic is refused for money, and neither cash nor the bar moves.
        game.setCash(599);
        tap(health, R.id.card_view_health_clinic);
        assertToast(health, R.string.not_enough_money);
        assertEquals(599, game.cash(), 0);
        assertEquals(70, progress(health, R.id.status_health));
    }

    @Test
    public void happinessCardsRaiseHappinessAndWantTheirItems() throws Exception {
        Game game = new Game();
        game.setCash(1000);
        // Starting from 50, charity costs 500 of the 1000 and lifts the bar to 100.
        game.prefs.edit().putLong("zb_pref_p3q8w", 50).commit();
        HappinessActivity happiness = game.open(R.id.button_happiness);
        assertEquals("-$500", text(happiness, R.id.happiness_charity_rate));

        // Fishing is refused for a missing requirement.
        tap(happiness, R.id.card_view_happiness_fishing);
        assertToast(happiness, R.string.requirement_happiness_fishing);

        tap(happiness, R.id.card_view_happiness_charity);
        assertEquals(500, game.cash(), 0);
        assertEquals(100, progress(happiness, R.id.status_happiness));
    }

    @Test
    public void skillIsPassedOnceAndTheNextNeedsIt() throws Exception {
        Game game = new Game();
        // 11000 is exactly enough for both courses, since cash ends at 0.
        game.setCash(11000);
        SkillsActivity skills = game.open(R.id.button_skills);

        // High school is refused until basic maths is passed, and nothing is charged.
        tap(skills, R.id.card_view_skills_high_school);
        assertToast(skills, R.string.requirement_skill_basic_maths);
        assertEquals(11000, game.cash(), 0);

        tap(skills, R.id.card_view_skills_basic_maths);
        assertMarked(skills, R.id.card_view_skills_basic_maths, R.id.skills_basic_maths_rate, R.string.passed);
        tap(skills, R.id.card_view_skills_high_school);
        assertMarked(skills, R.id.card_view_skills_high_school, R.id.skills_high_school_rate, R.string.passed);
        assertEquals(0, game.cash(), 0);
    }

    @Test
    public void transportNeedsItsLicence() throws Exception {
        Game game = new Game();
        game.setCash(4000);
        TransportActivity transport = game.open(R.id.button_transport);

        tap(transport, R.id.card_view_transport_motor_cycle);
        assertToast(transport, R.string.requirement_transport_motor_cycle);
        assertEquals(4000, game.cash(), 0);

        // Once this boolean is committed, the already open screen accepts the second tap without
        // reopening, and the motorcycle takes all 4000.
        game.prefs.edit().putBoolean("zb_pref_12khi", true).commit();
        tap(transport, R.id.card_view_transport_motor_cycle);
        assertMarked(transport, R.id.card_view_transport_motor_cycle, R.id.transport_motor_cycle_rate, R.string.owned);
        assertEquals(0, game.cash(), 0);
    }

    @Test
    public void investmentIsOwnedAndTheBankOpensOnlyWithBasicMaths() throws Exception {
        Game game = new Game();
        game.setCash(20000);
        game.prefs.edit().putBoolean("zb_pref_12cfgc12", true).commit();
        InvestmentActivity investment = game.open(R.id.button_investment);

        tap(investment, R.id.card_view_investment_ice_cream_van);
        assertMarked(investment, R.id.card_view_investment_ice_cream_van, R.id.investment_ice_cream_van_rate, R.string.owned);

        tap(investment, R.id.card_view_investment_bank);
        assertToast(investment, R.string.requirement_investment_bank);
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so null
        // proves the refused tap started nothing.
        assertNull(shadowOf(investment).getNextStartedActivity());

        game.prefs.edit().putBoolean("zb_pref_12jhg", true).commit();
        tap(investment, R.id.card_view_investment_bank);
        // After the second boolean is committed, the same tap starts BankInvestmentActivity.
        assertEquals(BankInvestmentActivity.class.getName(),
                shadowOf(investment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankTakesDepositsAndWithdrawalsInHundreds() throws Exception {
        Game game = new Game();
        game.setCash(1000);
        game.prefs.edit().putBoolean("zb_pref_12jhg", true).commit();
        InvestmentActivity investment = game.open(R.id.button_investment);
        tap(investment, R.id.card_view_investment_bank);
        // The bank screen is built from the very intent the investment screen started, then taken
        // through setup() to a resumed state.
        Activity bank = Robolectric.buildActivity(BankInvestmentActivity.class,
                shadowOf(investment).getNextStartedActivity()).setup().get();
        EditText deposit = (EditText) bank.findViewById(R.id.edit_text_deposit);
        EditText withdraw = (EditText) bank.findViewById(R.id.edit_text_withdraw);

        // A deposit of 300 leaves 1000 - 300 = 700 cash, and the shown earning of $0.30 is a
        // thousandth of the deposit.
        deposit.setText("300");
        tap(bank, R.id.card_view_deposit);
        assertEquals(700, game.cash(), 0);
        assertEquals("$300", text(bank, R.id.text_total_deposit));
        assertEquals("$0.30", text(bank, R.id.text_total_earning));
        assertEquals("$700.00", text(bank, R.id.status_cash));

        // Each refusal is checked by its toast: 250 is not a multiple of 100, empty text is not a
        // number, 800 exceeds the 700 cash, and 400 exceeds the 300 deposited.
        deposit.setText("250");
        tap(bank, R.id.card_view_deposit);
        assertToast(bank, R.string.bank_not_multiple_of_100);
        deposit.setText("");
        tap(bank, R.id.card_view_deposit);
        assertToast(bank, R.string.bank_enter_proper_number);
        deposit.setText("800");
        tap(bank, R.id.card_view_deposit);
        assertToast(bank, R.string.bank_not_enough_balance);
        withdraw.setText("400");
        tap(bank, R.id.card_view_withdraw);
        assertToast(bank, R.string.bank_not_enough_balance);
        // None of the four refused taps changes cash.
        assertEquals(700, game.cash(), 0);

        // Withdrawing 100 returns it to cash, 700 + 100 = 800, and the value stored under this key
        // becomes the 300 deposited less 100, which is 200.
        withdraw.setText("100");
        tap(bank, R.id.card_view_withdraw);
        assertEquals(800, game.cash(), 0);
        assertEquals(200, game.prefs.getLong("zb_pref_43gfdg", 0));
    }
}
