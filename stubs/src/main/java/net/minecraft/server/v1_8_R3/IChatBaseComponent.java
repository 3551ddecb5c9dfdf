// Stand-in for net.minecraft.server's IChatBaseComponent (Minecraft 1.8.8): a chat text.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        /** Reads a component from its JSON form; the stand-in keeps its "text". */
        public static IChatBaseComponent a(String json) {
            String text = new JsonParser().parse(json).getAsJsonObject().get("text").getAsString();
            return () -> text;
        }
    }
}
