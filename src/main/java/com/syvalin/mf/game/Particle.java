/*
 * Emits sprites from an origin in waves, one sprite per direction, on the first update and then
 * each time spawnDelay of delta has passed. Each update moves every live sprite by its velocity
 * and multiplies its velocity, alpha and size by the scale fields. Sprites whose lifetime reaches
 * particleLifetime move to a pool, and getSprite reuses them before making new ones.
 */
package com.syvalin.mf.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Particle{
    public List<Vector2> directions;
    public Vector2 origin,defaultVelocity;
    /**
     * The scale fields multiply on every update, so 1 leaves a value unchanged and 0.9 cuts it by
     * a tenth each time.
     */
    public float spawnDelay,particleSize,particleLifetime
            ,scaleVelocityX,scaleVelocityY,scaleAlpha,scaleSize;
    public boolean relativeToOrigin,infiniteWave;
    public Texture particleTexture;
    /**
     * sprites are live, spriteGarbage holds expired sprites for reuse, and markRemove gathers
     * expiries found during the loop.
     */
    private List<ParticleSprite> sprites,spriteGarbage,markRemove;
    private boolean firstStart;
    private float time;
    public float maxWave,waveCount;

    public Particle(){
        origin = new Vector2();
        defaultVelocity = new Vector2();
        directions = new ArrayList<Vector2>();
        sprites = new ArrayList<ParticleSprite>();
        spriteGarbage = new ArrayList<ParticleSprite>();
        markRemove = new ArrayList<ParticleSprite>();
        firstStart = true;
        particleLifetime = 60;
        scaleVelocityX = scaleVelocityY = scaleAlpha = scaleSize = 1;

        infiniteWave = true;
        maxWave = 1;
    }

    public void update(float delta){
        time += delta;
        if(firstStart){
            wave();
            time = 0;
            firstStart = false;
        }else if(time >= spawnDelay){
            wave();
            time = 0;
        }

        for(ParticleSprite s : sprites){

            // Re-centres each sprite on the current origin, so particles follow a moving emitter;
            // otherwise they keep the origin they spawned at.
            if(relativeToOrigin){
                s.originX = origin.x-(s.getWidth()*.5f);
                s.originY = origin.y-(s.getHeight()*.5f);
            }

            s.update(delta);
            s.scaleVelocity(scaleVelocityX, scaleVelocityY);
            s.scaleAlpha(scaleAlpha);
            s.scaleSize(scaleSize);
            if(s.lifetime >= particleLifetime){
                markRemove.add(s);
            }
        }
        // Removal waits until after the loop, since removing from sprites while iterating it
        // throws ConcurrentModificationException.
        if(markRemove.size() > 0){
                for(ParticleSprite s : markRemove){
                    deleteSprites(s);
                }
                markRemove.clear();
        }
    }

    public void draw(Batch batch){

        for( ParticleSprite s : sprites){
            s.draw(batch);
        }

    }

    private void wave(){
        // With infiniteWave off, waves stop once waveCount reaches maxWave; at the default of 1
        // only the first wave is emitted.
        if(infiniteWave || waveCount < maxWave) {
            for (Vector2 v : directions) {
                spawnParticle(v);
            }
            waveCount++;
        }
    }

    private void spawnParticle(Vector2 direction){
        ParticleSprite s = getSprite();
        s.setSize(particleSize, particleSize);
        s.originX = origin.x-(particleSize*.5f);
        s.originY = origin.y-(particleSize*.5f);
        // Velocity is per update, not per second: defaultVelocity (2, 3) with direction (1, -1)
        // moves the sprite by (2, -3) each update.
        s.setVelocity(defaultVelocity.x *direction.x
                ,defaultVelocity.y*direction.y);
        // A reused sprite may keep the faded alpha of its last life, so it is made opaque again.
        if(s.particleAlpha < 1) s.setAlpha(1);
        sprites.add(s);
    }

    private void deleteSprites(ParticleSprite s){
        if(s != null){
            if(sprites.contains(s)){
                int index = sprites.indexOf(s);
                s = sprites.remove(index);
                spriteGarbage.add(s);
            }
        }
    }

    private ParticleSprite getSprite(){
        ParticleSprite s;
        // New sprites are built from particleTexture, so set it before the first update; pooled
        // sprites keep their old texture, so a later setTexture reaches only new ones.
        if(spriteGarbage.size() < 1){
            s = new ParticleSprite(particleTexture,0,0);
        }else{
            s = spriteGarbage.remove(0);
            s.lifetime = 0;
            s.relativeX = 0;
            s.relativeY = 0;
        }
        return s;
    }

    /**
     * Drops live sprites without pooling them; neither clear method resets waveCount or the spawn
     * timer.
     */
    public void clear(){
        sprites.clear();
    }

    public void clearAll(){
        sprites.clear();
        spriteGarbage.clear();
    }

    public void setTexture(Texture texture){
        particleTexture = texture;
    }

    public static class ParticleSprite extends Sprite{
        private float lifetime,relativeX,relativeY,velX,velY,particleAlpha;
        public float originX,originY;
        public ParticleSprite(float originX, float originY){
            init(originX,originY);
        }

        public ParticleSprite(Texture t, float originX, float originY){
            super(t);
            init(originX,originY);
        }

        public ParticleSprite(TextureRegion tr, float originX, float originY){
            super(tr);
            init(originX,originY);
        }

        public void init(float originX, float originY){
            particleAlpha = 1;
            this.originX = originX; this.originY = originY;
        }

        public void update(float delta){
            lifetime +=delta;
            relativeX += velX;
            relativeY += velY;
            setPosition(originX + relativeX, originY + relativeY);
        }

        /**
         * Scales about the centre by moving the origin half the size change: width 4 at scale 0.5
         * becomes 2, and originX moves right by 1.
         */
        public void scaleSize(float scale){
            float w = getWidth()*scale;
            float h = getHeight()*scale;
            float x = originX + ((getWidth()-w) * .5f);
            float y = originY + ((getHeight()-h) * .5f);

            originX = x;
            originY = y;

            setPosition(originX + relativeX, originY + relativeY);

            setSize(w, h);
        }

        public void scaleVelocity(float x, float y){
            velX *=x;
            velY *=y;
        }

        public void setVelocity(float x, float y){
            velX = x;
            velY = y;
        }

        public void scaleAlpha(float alpha){
            setAlpha(particleAlpha * alpha);
        }

        /**
         * Keeping particleAlpha in step lets scaleAlpha compound: 0.9 per update gives 0.9, 0.81,
         * 0.729.
         */
        @Override
        public void setAlpha(float a){
            super.setAlpha(a);
            particleAlpha = a;
        }
    }
}
