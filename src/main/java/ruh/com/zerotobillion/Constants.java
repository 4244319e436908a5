/*
 * Holds the game's fixed numbers as static constants: ceilings for the three meters and the
 * resurrection count, the points each action adds, base prices, per-step decrements and earnings.
 * HealthActivity and HappinessActivity import them statically. There, every cost is multiplied by
 * Utils.netWorthMultiplier before it is charged or shown, so a base of 5 becomes 15 at a
 * multiplier of 3. Each increment is passed next to its matching cost in one Utils.clickHealth or
 * Utils.clickHappiness call.
 */
package ruh.com.zerotobillion;

/**
 * Class to store all static constants for the app
 */

public class Constants {

    // Maximum values
    public static final long HAPPINESS_MAX = 100;
    /**
     * Health and power share happiness's ceiling of 100, so one increment moves any meter by the
     * same share of its range.
     */
    public static final long HEALTH_MAX = 100;
    public static final long POWER_MAX = 100;
    /**
     * The only int among the limits; the meter ceilings and nearly all amounts are long, and
     * EARN_BANK_DEPOSIT_BASE is float.
     */
    public static final int RESURRECTION_MAX = 3;

    // Increments

    public static final long INCREMENT_HEALTH_SLEEP = 20;
    /**
     * Points one action adds to its meter, passed as the increment argument beside the matching
     * cost; for example, bath adds 20 health and meditate adds 15 happiness.
     */
    public static final long INCREMENT_HEALTH_BATH = 20;
    public static final long INCREMENT_HAPPINESS_MEDITATE = 15;
    public static final long INCREMENT_HAPPINESS_FISHING = 20;
    public static final long INCREMENT_POWER_WATER = 20;

    public static final long INCREMENT_HEALTH_MASSAGE = 30;
    public static final long INCREMENT_HAPPINESS_GAMES = 30;
    public static final long INCREMENT_POWER_JUICE = 30;
    public static final long INCREMENT_POWER_BREAD = 25;

    public static final long INCREMENT_HEALTH_GYM = 40;
    public static final long INCREMENT_HAPPINESS_LEISURE_TRIP = 40;
    public static final long INCREMENT_POWER_STEAK = 40;
    public static final long INCREMENT_POWER_BURGER = 35;

    public static final long INCREMENT_HEALTH_YOGA = 50;
    public static final long INCREMENT_HAPPINESS_DATE = 50;
    public static final long INCREMENT_POWER_FIVE_STAR = 50;
    public static final long INCREMENT_POWER_PRIVATE_CHEF = 60;

    /**
     * Clinic and charity give 60 points each, and their base costs, 200 and 500, are the highest
     * on the health and happiness screens respectively.
     */
    public static final long INCREMENT_HEALTH_CLINIC = 60;
    public static final long INCREMENT_HAPPINESS_CHARITY = 60;

    // Costs

    public static final long COST_SLEEP = 0;
    public static final long COST_BATH = 0;
    public static final long COST_MEDITATE = 0;
    public static final long COST_WATER = 0;
    public static final long COST_STREETS = 0;

    public static final long COST_CLINIC = 200;
    public static final long COST_CHARITY = 500;

    public static final long COST_MASSAGE = 5;
    public static final long COST_FISHING = 5;
    public static final long COST_JUICE = 2;
    public static final long COST_BREAD = 1;

    public static final long COST_LANGUAGE_SPANISH = 1000;
    public static final long COST_LANGUAGE_GERMAN = 1000;
    public static final long COST_LANGUAGE_CHINESE = 1000;
    public static final long COST_BACKPACK = 50;
    public static final long COST_CAR_WASH_KIT = 30;
    public static final long COST_FISHING_ROD = 30;
    public static final long COST_CONSTRUCTION_SAFETY_KIT = 250;

    public static final long COST_LANGUAGE_HINDI = 1000;
    public static final long COST_PAINT_BRUSHES = 100;
    public static final long COST_YOGA_KIT = 200;
    public static final long COST_LEISURE_TRIP = 100;
    public static final long COST_YOGA = 100;

    public static final long COST_OWN_HOUSE = 100000;
    public static final long COST_CAR_WASH = 400000;
    public static final long COST_ICE_CREAM_VAN = 20000;
    public static final long COST_BURGER_JOINT = 40000;
    public static final long COST_RESTAURANT_CHAIN = 20000000;

    public static final long COST_DATE = 200;
    public static final long COST_FIVE_STAR = 120;
    public static final long COST_RENT_APARTMENT = 3000;
    public static final long COST_GAMES = 20;
    public static final long COST_PRIVATE_CHEF = 400;
    public static final long COST_GYM_KIT = 200;
    public static final long COST_RENT_ROOM = 900;

    public static final long COST_LIMOUSINE = 100000;
    public static final long COST_BICYCLE = 100;

    public static final long COST_CAR = 20000;
    public static final long COST_MOTOR_CYCLE = 4000;

    public static final long COST_STEAK = 20;
    public static final long COST_BURGER = 5;
    public static final long COST_GYM = 50;

    public static final long COST_OWN_MANSION = 1000000;
    public static final long COST_PRIVATE_JET = 5000000;
    public static final long COST_GARAGE = 100000;
    public static final long COST_HOTEL = 500000;
    public static final long COST_MNC = 100000000;

    public static final long COST_OWN_CONDO = 400000;
    public static final long COST_SPORTS_SHOES = 50;

    public static final long COST_SPEECH_TRAINING = 5000;
    public static final long COST_PERSONALITY_DEVELOPMENT = 5000;
    public static final long COST_HIGH_SCHOOL = 10000;
    public static final long COST_GRADUATE = 20000;
    public static final long COST_BASIC_MATH = 1000;
    public static final long COST_DRIVING_LICENSE_2_WHEELER = 500;
    public static final long COST_DRIVING_LICENSE_4_WHEELER = 1000;

    public static final long COST_WING_CHUN = 3000;
    public static final long COST_KUNGFU = 2500;
    public static final long COST_KARATE = 1800;
    public static final long COST_JUJUTSU = 4000;

    public static final long COST_BANK_DEPOSIT_BASE = 100;

    // Decrements and earnings

    public static final long DECREMENT_HEALTH = 5;
    public static final long DECREMENT_HAPPINESS = 5;
    public static final long DECREMENT_POWER = 5;

    public static final long EARN_DELIVERY_BOY = 100;
    public static final long EARN_WASH_CARS = 15;
    public static final long EARN_WASH_PLATES = 10;
    public static final long EARN_WALL_PAINTER = 30;
    public static final long EARN_CONSTRUCTION_WORKER_1 = 50;
    public static final long EARN_CONSTRUCTION_WORKER_2 = 200;

    public static final long EARN_DRIVER = 300;
    public static final long EARN_GARAGE = 100;

    public static final long EARN_BODY_GUARD_LEVEL_1 = 400;
    public static final long EARN_BODY_GUARD_LEVEL_2 = 600;

    public static final long EARN_ICE_CREAM_VAN = 20;
    public static final long EARN_SALES_MAN_LEVEL_1 = 800;
    public static final long EARN_SALES_MAN_LEVEL_2 = 1000;
    public static final long EARN_SALES_MAN_LEVEL_3 = 2500;

    public static final long EARN_CAR_WASH = 400;
    public static final long EARN_BURGER_JOINT = 40;
    public static final long EARN_RESTAURANT_CHAIN = 20000;
    public static final long EARN_HOTEL = 500;
    public static final long EARN_MNC = 100000;

    /**
     * Unlike the whole-number amounts, this is fractional, so combining it with a long uses float
     * arithmetic; for example, 1000 * 0.10f gives 100.0.
     */
    public static final float EARN_BANK_DEPOSIT_BASE = 0.10f;
}
