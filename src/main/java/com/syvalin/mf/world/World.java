/*
 * Keeps the game world's entities in one list per kind and runs draw and update over all of them
 * each frame. Adders append without checking for duplicates, so an entity added twice is drawn and
 * updated twice. getEntities gathers every list into one reused array, and clear empties every
 * list.
 */
package com.syvalin.mf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.game.GameObject;

public class World implements GameObject {

    public Array<Actor> actors;
    public Array<Platform> platforms;
    public Array<MovingPlatform> movingPlatforms;
    public Array<ScenePlatform> backScene, frontScene;
    public Array<Item> items;

    /**
     * Scratch array filled by getEntities; its contents hold only until the next getEntities or
     * clear call.
     */
    public Array<Entity> allEntities;

    public World() {
        actors = new Array<Actor>();
        platforms = new Array<Platform>();
        movingPlatforms = new Array<MovingPlatform>();
        backScene = new Array<ScenePlatform>();
        frontScene = new Array<ScenePlatform>();
        items = new Array<Item>();

        allEntities = new Array<Entity>();
    }

    /**
     * Later draws cover earlier ones, so the back scene sits behind everything, actors and items
     * sit behind both platform lists, and the front scene covers all.
     */
    @Override
    public void draw(Batch batch, float deltaTime) {
        // draw back scene
        for (ScenePlatform scene : backScene) {
            scene.draw(batch, deltaTime);
        }

        // draw actors
        for (Actor a : actors) {
            a.draw(batch, deltaTime);
        }

        // draw items
        for (Item item : items) {
            item.draw(batch, deltaTime);
        }

        // draw moving platforms
        for (MovingPlatform plat : movingPlatforms) {
            plat.draw(batch, deltaTime);
        }

        // draw platforms
        for (Platform plat : platforms) {
            plat.draw(batch, deltaTime);
        }

        // draw front scene
        for (ScenePlatform scene : frontScene) {
            scene.draw(batch, deltaTime);
        }
    }

    /**
     * Every entity gets the same deltaTime; unlike draw, the scene platforms update last, after
     * actors, items and both platform lists.
     */
    @Override
    public void update(float deltaTime) {
        // update actors
        for (Actor a : actors) {
            a.update(deltaTime);
        }

        // update items
        for (Item item : items) {
            item.update(deltaTime);
        }

        // update moving platforms
        for (MovingPlatform plat : movingPlatforms) {
            plat.update(deltaTime);
        }

        // update platforms
        for (Platform plat : platforms) {
            plat.update(deltaTime);
        }

        // update back scene array
        for (ScenePlatform sc : backScene) {
            sc.update(deltaTime);
        }

        // update front scene array
        for (ScenePlatform sc : frontScene) {
            sc.update(deltaTime);
        }
    }

    @Override
    public boolean isAlwaysUpdated() {
        return false;
    }

    @Override
    public void setAlwaysUpdated(boolean alwaysUpdated) {

    }


    public void addActor(Actor actor) {
        actors.add(actor);
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public void addMovingPlatform(MovingPlatform movingPlatform) {
        movingPlatforms.add(movingPlatform);
    }

    public void addPlatform(Platform platform) {
        platforms.add(platform);
    }

    public void addBackScene(ScenePlatform Scene) {
        backScene.add(Scene);
    }

    public void addFrontScene(ScenePlatform Scene) {
        frontScene.add(Scene);
    }

    /**
     * Rebuilt on each call in the order actors, platforms, moving platforms, items, back scene,
     * front scene; the same array is returned every time, so a caller's earlier reference sees the
     * new contents.
     */
    public Array<Entity> getEntities() {
        allEntities.clear();
        allEntities.addAll(actors);
        allEntities.addAll(platforms);
        allEntities.addAll(movingPlatforms);
        allEntities.addAll(items);
        allEntities.addAll(backScene);
        allEntities.addAll(frontScene);
        return allEntities;
    }

    /**
     * Also empties the scratch list, so an array returned earlier by getEntities becomes empty.
     */
    public void clear() {
        allEntities.clear();
        actors.clear();
        items.clear();
        platforms.clear();
        movingPlatforms.clear();
        backScene.clear();
        frontScene.clear();
    }
}
