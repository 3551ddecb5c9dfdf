/*
 * Fixed chat texts for rejected enchant attempts; each constant holds its message, with § colour
 * codes, returned by getString.
 */
package project.ssrl.system;

public enum Messages {
    PICKAXE("§cThis enchant can be applied only on §b*Pickaxe§b*"),
    SWORD("§cThis enchant can be applied only on §b*Sword§b*"),
    ARMOR("§cThis enchant can be applied only on §b*Armor§b*"),
    ALREADY_ENCHANTED("§cThis item already has this enchantment");

    private String string;

    Messages(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
