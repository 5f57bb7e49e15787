/*
 * Loads the game's textures, sounds and music from internal files into static maps keyed by bare
 * file name, and hands them out by that name. load() fills the maps in a fixed order: each texture
 * folder, then the weditor sheet is cut into named cells, then AnimationSet.load(), then sounds
 * and music. Flipped regions are copied and cached the first time they are asked for. Fonts made
 * elsewhere can be registered so that dispose() releases them along with everything load()
 * created.
 */
package com.syvalin.mf.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.syvalin.mf.util.B2d;

public class Assets {
    /**
     * Keys have no folder or extension, so loading the same name from a second folder replaces the
     * first entry.
     */
    private static ArrayMap<String,Texture> textureMap;
    private static ArrayMap<String,Sound> soundMap;
    private static ArrayMap<String,Music> musicMap;
    /**
     * textureRegionMap holds a whole-texture region for each loaded texture plus the cells from
     * unpack; the two flip maps start empty and are filled by the flip getters.
     */
    private static ArrayMap<String,TextureRegion> textureRegionMap
            , textureRegionMapFlipX,textureRegionMapFlipY;
    /**
     * Created once with the class and never touched by load(), so registered fonts stay until
     * dispose() clears them.
     */
    private static final Array<BitmapFont> fonts = new Array<>();

    /**
     * Must run before any getter, since the maps are null until here; each call builds fresh maps
     * and drops earlier entries.
     */
    public static void load(){
        textureMap = new ArrayMap<>();
        soundMap = new ArrayMap<>();
        musicMap = new ArrayMap<>();
        textureRegionMap = new ArrayMap<>();
        textureRegionMapFlipX = new ArrayMap<>();
        textureRegionMapFlipY = new ArrayMap<>();

        loadTextures(".png", "texture/ui", true
                , "back_btn", "black", "black_trans_bg", "btn_bg_dark", "btn_bg_light","green_box", "green_box_locked"
                , "green_box_pressed", "next_btn", "pause_btn", "play_btn"
                    , "play_btn_pressed", "prev_btn", "quit_btn", "sound_off_btn", "sound_on_btn", "star"
                            , "white","white_trans_bg","game_title","fb_ic","banner","weditor","trans","go_sign");

        // Reads the weditor texture, so it has to follow the UI load above; the names are matched
        // to the regions from B2d.tileSheet by position.
        unpack(getTexture("weditor"),5,2,textureRegionMap,"btn_add","btn_change_we","btn_reset","btn_save","btn_quit","btn_left"
                ,"btn_right","btn_up","btn_down","cursor");


        loadTextures(".png", "texture/gamepad", true
                , "btn_change","btn_change_pressed","btn_grenade","btn_grenade_pressed","btn_nav_h","btn_nav_h_pressed","btn_nav_v"
                ,"btn_nav_v_pressed","btn_shoot","btn_shoot_pressed");

        loadTextures(".png", "texture/bg", true
                ,"main_menu_bg","menu_bg","scene1","scene2","scene3","scene4");

        loadTextures(".png","texture/platform",true
                ,"arrow_sign","box","brown_trans","circle","green_trans","land","land_top","moving_platform","thorn"
                ,"half_circle1","half_circle2","building","building_no_window","wood_pole","fence");

        loadTextures(".png","texture/etc",true,"bullet","h_bullet","h_bullet_explosion","f_bullet_explosion","h_shoot_fire","rocket"
                ,"grenade","explosion","l_bullet","e_bullet","f_bullet","cannon_bullet","heli_bomb","w_ic","h_ic","r_ic","l_ic","e_ic","f_ic"
                ,"g_ic","heart_ic","smoke_black","smoke_gray","weapon_boss_helicopter","boss_helicopter_missile");


        loadTextures(".png","texture/char/player",true,"player_attack","player_duck_1","player_duck_2","player_fall","player_idle_1","player_idle_2"
                ,"player_jump","player_upward_1","player_upward_2","player_walk_1","player_walk_2");

        loadTextures(".png","texture/char/army",true,"army_attack","army_duck_1","army_duck_2","army_fall","army_idle_1","army_idle_2"
                ,"army_jump","army_upward_1","army_upward_2","army_walk_1","army_walk_2");

        loadTextures(".png","texture/char/army_bomber",true,"army_bomber_attack","army_bomber_duck_1","army_bomber_duck_2","army_bomber_fall"
                ,"army_bomber_idle_1","army_bomber_idle_2","army_bomber_jump","army_bomber_upward_1","army_bomber_upward_2"
                ,"army_bomber_walk_1","army_bomber_walk_2");

        loadTextures(".png","texture/char/vehicle",true
                ,"tank_body","tank_cannon_body","wheel","helicopter"
                ,"helicopter_2","drone","drone_2","boss_helicopter","boss_helicopter_2");

        loadTextures(".png","texture/interstitial",true,"i_bg","i_btn_p","i_btn_n","i_image","i_s_1","i_s_2","i_s_3");

        // Runs only after every texture group is in the maps.
        AnimationSet.load();

        loadSounds(".mp3","audio","jump","laser1","laser2","low3t","pep1","pistol","powerup1","powerup2","explosion");
        loadSounds(".wav","audio","hit","flashbang","knife_hit","m4a1","m4a1_clipin","m4a1_unsil","mg","ric_metal","grenade_bounce","ric");
        loadSounds(".ogg","audio","click");

        loadMusics(".ogg","audio","menu_music","game_music");

    }

    /**
     * Trims n pixels from each edge: a 32x32 region at (0,0) with n = 2 becomes 28x28 at (2,2); a
     * negative n grows it.
     */
    public static void reduceRegion(TextureRegion r,int n){
        // Moving the start also shortens the region, so the size is read before the move.
        int width = r.getRegionWidth(), height = r.getRegionHeight();
        r.setRegionX(r.getRegionX()+n);
        r.setRegionY(r.getRegionY()+n);
        r.setRegionWidth(width-(n*2));
        r.setRegionHeight(height-(n*2));
    }


    /**
     * The i-th name gets the i-th region; more names than regions throws on the array index, and
     * extra regions stay unnamed.
     */
    public static void unpack(Texture t,int row,int column,ArrayMap<String,TextureRegion> map,String... names){
        TextureRegion[] regions = B2d.tileSheet(t,row,column);

        for(int i = 0; i < names.length; i++){
            String key = names[i];
            map.put(key,regions[i]);
        }
    }

    public static Texture texture(String path){
        return new Texture(Gdx.files.internal(path));
    }

    public static Sound sound(String path){
        return Gdx.audio.newSound(Gdx.files.internal(path));
    }

    public static Music music(String path){
        return Gdx.audio.newMusic(Gdx.files.internal(path));
    }

    //Texture Methods
    public static void loadTextures(String extension,String folder,boolean createRegion,String... names){

        // "texture/ui" and "star" with ".png" give "texture/ui/star.png"; a null or empty folder
        // gives just "star.png".
        String folderName = folder!=null&&!folder.isEmpty()?folder + "/" : "";
        for(int i = 0; i < names.length; i++){
            String name = names[i];
            Texture texture = texture(folderName + name + extension);
            // Nearest filtering for both shrinking and enlarging keeps hard pixel edges on scaled
            // sprites instead of blending texels.
            texture.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
            textureMap.put(name,texture);
            // The region is stored under the texture's own name, so getTexture and
            // getTextureRegion share keys.
            if(createRegion) textureRegionMap.put(name,B2d.tr(texture));
        }
    }

    //Sound Methods
    public static void loadSounds(String extension,String folder,String... names){
        String folderName = folder!=null&&!folder.isEmpty()?folder + "/" : "";
        for(int i = 0; i < names.length; i++){
            String name = names[i];
            Sound sound = sound(folderName + name + extension);
            soundMap.put(name,sound);
        }
    }

    //Music Methods
    public static void loadMusics(String extension,String folder,String... names){
        String folderName = folder!=null&&!folder.isEmpty()?folder + "/" : "";
        for(int i = 0; i < names.length; i++){
            String name = names[i];
            Music music = music(folderName + name + extension);
            musicMap.put(name,music);
        }
    }

    /**
     * Keeps a font generated at run time, so that dispose() releases its textures with the rest.
     */
    public static BitmapFont keepFont(BitmapFont font){
        fonts.add(font);
        // Returning the argument lets a font be created and registered in one expression.
        return font;
    }

    /**
     * Regions need no release of their own because they draw from these textures. The maps keep
     * the disposed entries, so load() must run again before the getters are used.
     */
    public static void dispose(){
        for(BitmapFont font : fonts){
            font.dispose();
        }
        fonts.clear();
        for(Texture texture : textureMap.values()){
            texture.dispose();
        }
        for(Sound sound : soundMap.values()){
            sound.dispose();
        }
        for(Music music : musicMap.values()){
            music.dispose();
        }
    }

    //Texture Get Methods
    public static Texture getTexture(String key){
        // Gives null for a name never loaded, and throws NullPointerException if load() has not
        // run.
        return textureMap.get(key);
    }

    public static TextureRegion getTextureRegion(String key){
        return textureRegionMap.get(key);
    }

    public static TextureRegion getTextureRegionFlipX(String key){
        // The copy is flipped, not the shared region, so getTextureRegion stays unflipped; an
        // unknown name is never cached and yields null.
        if(!textureRegionMapFlipX.containsKey(key) && textureRegionMap.containsKey(key)){
            TextureRegion region = new TextureRegion(textureRegionMap.get(key));
            region.flip(true,false);
            textureRegionMapFlipX.put(key,region);
        }
        return textureRegionMapFlipX.get(key);
    }

    public static TextureRegion getTextureRegionFlipY(String key){
        if(!textureRegionMapFlipY.containsKey(key) && textureRegionMap.containsKey(key)){
            TextureRegion region = new TextureRegion(textureRegionMap.get(key));
            region.flip(false,true);
            textureRegionMapFlipY.put(key,region);
        }
        return textureRegionMapFlipY.get(key);
    }

    //Sound Get Methods
    public static Sound getSound(String key){
        return soundMap.get(key);
    }

    //Music Get Methods
    public static Music getMusic(String key){
        return musicMap.get(key);
    }
}
