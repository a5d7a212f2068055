/*
 * Renders strings and small numbers as cached sprites. A string is keyed by color, width and text
 * inside one of ten hashtables, picked by the cache index. Table 0 keeps entries until reInit,
 * while tables 1 to 9 share a capped FIFO queue. Digit sprites are cached per color in nombres.
 * init must run first because it creates the tables, and reInit destroys every string sprite and
 * empties all caches.
 */
package com.evlavio.tool.text;

import com.evlavio.fly.GameActivity;
import com.evlavio.fly.Sprite;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class Text {

    /**
     * Color codes pick the font and tint in getSprite and index rows of nombres, so they must stay
     * below nbTables.
     */
    public static final int BLACK = 2;
    public static final int BLUE = 0;
    public static final int GREEN = 3;
    public static final int ORANGE = 1;
    public static final int RED = 5;
    public static final int VERT = 7;
    public static final int WHITE = 4;
    public static final int YELLOW = 6;
    private static Font currentFont, defaultFont, alternateFont;
    private static Hashtable[] textes;
    private static final int maxCached = 16;
    private static final int nbTables = 10;
    private static Sprite[][] nombres = new Sprite[nbTables][10];
    /**
     * Holds {table, key} pairs so an evicted entry can be removed from the table that owns it.
     */
    private static final Queue all = new LinkedList();
	static {
        textes = new Hashtable[nbTables];
	}
    public static boolean initDone = false;


    public static void draw(String txt, int x, int y, int maxWidth, int color) {
        draw(txt, x, y, maxWidth, color, 1);
    }

    public static void draw(String txt, int x, int y, int maxWidth, int color, int cache) {
        // Example key: color 4, width 200, text "Go" gives "4_200_Go". The same text with another
        // color or width gets its own sprite.
        String blocName = color + "_" + maxWidth + "_" + txt;
        // Guarantees the sprite exists before the lookup below, which draws 5 pixels above y.
        prepare(txt, maxWidth, color, cache);
        ((Sprite) textes[cache].get(blocName)).draw(x, y - 5);
    }

    public static void drawNb(int nb, int x, int y, int taille, int couleur) {
        // nb must be 0 to 9 and couleur below 10 to fit nombres. A negative nb draws nothing. With
        // COREAN set, digits shift 7 right and 2 down, and a 1 is drawn 10 further right.
        int l = 0, ystep = 0;
        if (nb >= 0) {
            prepareNb(nb, taille, couleur);
            if (nb == 1) {
                if (GameActivity.COREAN)
                    l = 7;
                if (GameActivity.COREAN)
                    ystep = 2;
                nombres[couleur][nb].draw(x + 10 + l, y + ystep);
            } else {
                if (GameActivity.COREAN)
                    l = 7;
                if (GameActivity.COREAN)
                    ystep = 2;
                nombres[couleur][nb].draw(x + l, y + ystep);
            }
        }
    }

    public static Sprite getSprite(int maxWidth, String txt, int color, boolean langue) {
        // setColor changes a shared font object, so the tint applies only to the texture created
        // at the end of this call. BLACK and YELLOW always use alternateFont. WHITE, RED and VERT
        // use it only for text longer than one character, so single digits stay on defaultFont. An
        // unknown color keeps defaultFont with whatever tint it had last.
        currentFont = defaultFont;
        if (color == BLUE)
            currentFont.setColor(192, 192, 192, 240);
        else if (color == ORANGE)
            currentFont.setColor(225, 97, 25, 230);
        else if (color == BLACK) {
            currentFont = alternateFont;
            currentFont.setColor(0, 0, 0, 170);
        } else if (color == GREEN)
            currentFont.setColor(60, 163, 120, 230);
        else if (color == WHITE) {
            if (txt.length() > 1)
                currentFont = alternateFont;
            currentFont.setColor(240, 240, 240, 255);
        } else if (color == RED) {
            if (txt.length() > 1)
                currentFont = alternateFont;
            currentFont.setColor(255, 10, 10, 220);
        } else if (color == VERT) {
            if (txt.length() > 1)
                currentFont = alternateFont;
            currentFont.setColor(10, 240, 10, 220);
        } else if (color == YELLOW) {
            currentFont = alternateFont;
            currentFont.setColor(190, 130, 30, 255);
        }
        return currentFont.createTexture(txt, maxWidth, langue);
    }

    public static void init(Font police, Font police2) {
        // Calling it again replaces all ten tables with empty ones.
        initDone = true;
        defaultFont = police;
        alternateFont = police2;
        for (int i = 0; i < nbTables; i++)
        {
            textes[i] = new Hashtable();
        }
    }

    public static void prepare(String txt, int maxWidth, int color, int cache) {
        String blocName = color + "_" + maxWidth + "_" + txt;
        // An existing key is reused as is, and nothing is queued.
        if (!textes[cache].containsKey(blocName)) {
            System.out.println("CREATING TEXT " + txt);
            // The langue flag is true only when chinese is set and the text is not "/".
            textes[cache].put(blocName, getSprite(maxWidth, txt, color, GameActivity.chinese && !txt.equals("/")));
            System.out.println("END CREATING TEXT " + txt);
            // Table 0 is never evicted. All other tables share one queue of table and key. When an
            // add brings it to 16, the oldest entry is removed from its table and destroyed,
            // leaving at most 15 queued.
            if (cache != 0) {
                all.add(new Object[] { textes[cache], blocName });
                if (all.size() >= maxCached) {
                    Object[] old = (Object[]) all.poll();
                    Sprite rem = (Sprite) ((Hashtable) old[0]).remove(old[1]);
                    rem.destroy();
                }
            }
        }
    }

    public static void prepareNb(int nb, int taille, int couleur) {
        // The width is 90% of taille, so 40 gives 36. The first size used for a color and digit is
        // kept until reInit.
        if (nb >= 0 && nombres[couleur][nb] == null)
            nombres[couleur][nb] = getSprite((int) (taille * 0.9),
                    String.valueOf(nb), couleur,
                    false);
    }

    public static void reInit() {
        // Before init the tables are still null, so there is nothing to clear.
        if (!initDone)
            return;
        System.out.println("Clearing all texts");
        for (int i = 0; i < nbTables; i++) {
            for (Iterator it = textes[i].keySet().iterator(); it.hasNext();) {
                Sprite s = (Sprite) textes[i].get(it.next());
                s.destroy();
            }

            textes[i].clear();
        }
        all.clear();
        // Gives empty slots so the next drawNb call builds each digit again.
        nombres = new Sprite[nbTables][10];
    }
}
