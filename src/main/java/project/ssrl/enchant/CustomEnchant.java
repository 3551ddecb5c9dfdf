/*
 * Creates one instance of each of the fifteen custom enchantments and keeps it in a public static
 * field that the listeners check items against. It also adds each instance to Bukkit's global
 * Enchantment registry. Registration goes through reflection: registerEnchantment reopens the
 * registry by setting its private static acceptingNew flag before each call. unregister deletes an
 * entry straight from the private byId and byName maps. register must run before any listener
 * reads these fields, since each field stays null until then.
 */
package project.ssrl.enchant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.enchantments.Enchantment;

import project.ssrl.enchant.type.AquaAspect;
import project.ssrl.enchant.type.BlastImperilment;
import project.ssrl.enchant.type.DragonBlessing;
import project.ssrl.enchant.type.DragonScales;
import project.ssrl.enchant.type.Explosion;
import project.ssrl.enchant.type.Haste;
import project.ssrl.enchant.type.KingsMight;
import project.ssrl.enchant.type.Leech;
import project.ssrl.enchant.type.Momentum;
import project.ssrl.enchant.type.Scavenger;
import project.ssrl.enchant.type.Speed;
import project.ssrl.enchant.type.Unbreakable;
import project.ssrl.enchant.type.Vampire;
import project.ssrl.enchant.type.Vigor;
import project.ssrl.enchant.type.Yeeting;

public class CustomEnchant {

    public static Explosion explosion;
    public static Scavenger scavenger ;
    public static KingsMight kingsMight ;
    public static DragonBlessing dragonBlessing ;
    public static Haste haste ;
    public static Unbreakable unbreakable ;
    public static AquaAspect aquaAspect;
    public static Leech leech ;
    public static Vampire vampire ;
    public static Yeeting yeeting ;
    public static Speed speed ;
    public static DragonScales dragonScales;
    public static BlastImperilment blastImperilment;
    public static Vigor vigor ;
    public static Momentum momentum ;

    /**
     * Filled only by register, with every enchantment the registry holds at that moment, vanilla
     * and custom alike; calling register a second time appends all of them again.
     */
    public static ArrayList<Enchantment> ENCHANTMENT= new ArrayList <>();

    /**
     * Each enchantment gets its own id, 230 to 244, with no gaps; a failure on one is printed
     * inside registerEnchantment and the remaining ones still register.
     */
    public static void register() {
        registerEnchantment(explosion = new Explosion(230));
        registerEnchantment(scavenger = new Scavenger(231));
        registerEnchantment(kingsMight = new KingsMight(232));
        registerEnchantment(dragonBlessing = new DragonBlessing(233));
        registerEnchantment(haste = new Haste(234));
        registerEnchantment(unbreakable = new Unbreakable(235));
        registerEnchantment(aquaAspect = new AquaAspect(236));
        registerEnchantment(leech = new Leech(237));
        registerEnchantment(vampire = new Vampire(238));
        registerEnchantment(yeeting = new Yeeting(239));
        registerEnchantment(speed = new Speed(240));
        registerEnchantment(dragonScales = new DragonScales(241));
        registerEnchantment(blastImperilment = new BlastImperilment(242));
        registerEnchantment(vigor = new Vigor(243));
        registerEnchantment(momentum = new Momentum(244));


        // Runs after the fifteen registrations, so Enchantment.values() already includes them.
        ENCHANTMENT.addAll(Arrays.stream(Enchantment.values()).collect(Collectors.toList()));

    }

    public static void registerEnchantment(Enchantment enchantment) {
        try {
            // The flag is private and static, so it is made accessible and set with a null target;
            // while it is false the registry refuses new entries.
            Field f = Enchantment.class.getDeclaredField("acceptingNew");
            f.setAccessible(true);
            f.set(null, true);
            Enchantment.registerEnchantment(enchantment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the enchantment by id and by name from the two private static maps; the matching
     * field here and the ENCHANTMENT list keep their reference.
     */
    public static void unregister(Enchantment enchantment){
        try {
            Field byIdField = Enchantment.class.getDeclaredField("byId");
            Field byNameField = Enchantment.class.getDeclaredField("byName");

            byIdField.setAccessible(true);
            byNameField.setAccessible(true);


            Map<Integer, Enchantment> byId = (Map<Integer, Enchantment>) byIdField.get(null);
            Map<String, Enchantment> byName = (Map<String, Enchantment>) byNameField.get(null);

            byId.remove(enchantment.getId());
            byName.remove(enchantment.getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
