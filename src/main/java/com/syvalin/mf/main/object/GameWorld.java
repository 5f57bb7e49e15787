/*
 * Holds the level's entities in the inherited lists, draws and updates only those inside a
 * camera-derived bound, and removes expired ones at the end of each update. Each `update` first
 * rebuilds the bound and pulls a moving player back inside it. It then updates items, moving
 * platforms, platforms and both scene lists, collecting the non-expired updated ones into
 * `visibleEntities`. Actors go last so their collision checks see that frame's full
 * `visibleEntities`. Expired entities are queued during the loops and only removed after all loops
 * finish, so no list changes while it is being iterated.
 */
package com.syvalin.mf.main.object;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.syvalin.mf.game.Cells;
import com.syvalin.mf.game.Collidable;
import com.syvalin.mf.game.Collision;
import com.syvalin.mf.main.object.weapon.Ammo;
import com.syvalin.mf.world.Actor;
import com.syvalin.mf.world.Entity;
import com.syvalin.mf.world.Item;
import com.syvalin.mf.world.MovingPlatform;
import com.syvalin.mf.world.Platform;
import com.syvalin.mf.world.ScenePlatform;
import com.syvalin.mf.world.Types;
import com.syvalin.mf.world.World;

public class GameWorld extends World {
    public CameraActor camAct;
    private Char player;
    /**
     * One-shot signal: set by `notifyWavesCompleted` and cleared by the first
     * `wavesCompletedFlag()` call that reads it.
     */
    private boolean wavesCompletedFlag;

    private OrthographicCamera worldCamera;

    /**
     * Reused scratch copy of a moving platform's state from before its update, so no allocation is
     * needed each frame.
     */
    private Entity tmpState = new Entity();
    /**
     * Rectangle rebuilt every update from the camera; `inCamera` tests overlap against it, so it
     * is only as current as the last `updateCameraBounds` call.
     */
    private Entity cameraBound = new Entity();

    public Cells cells = new Cells();

    // Entities that should be removed from the world
    private Array<Entity> expireds = new Array<Entity>();

    // Contains entities that can be collided with; updated stuff only
    Array<Entity> visibleEntities = new Array<Entity>();

    public GameWorld() {
    }

    public GameWorld(OrthographicCamera worldCamera) {
        this();
        setCamera(worldCamera);
    }

    public void setCamera(OrthographicCamera camera) {
        this.worldCamera = camera;
    }

    public void setPlayer(Char player) {
        this.player = player;
    }

    public void setCameraActor(CameraActor cameraActor) {
        this.camAct = cameraActor;
    }

    public Char getPlayer() {
        return player;
    }

    public Cells getCells() {
        return cells;
    }

    public OrthographicCamera getCamera() {
        return worldCamera;
    }

    public CameraActor getCamAct() {
        return camAct;
    }

    /**
     * Builds a fresh entity each call: the bounds are the cells grid size, register 0 and 1 hold
     * one cell's width and height, and it is tagged `ENTITY_ATTR` with the name "WA".
     */
    public Entity getWorldAttr() {
        Entity worldAttr = new Entity(0, 0, cells.getWidth(), cells.getHeight());
        worldAttr.register[0] = cells.getCellWidth();
        worldAttr.register[1] = cells.getCellHeight();
        worldAttr.setType(Types.ENTITY_ATTR);
        worldAttr.setName("WA");
        return worldAttr;
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Layers are painted back to front: back scene, platforms, moving platforms, actors,
        // items, then front scene over everything.
        for (ScenePlatform scene : backScene)
            if (inCamera(scene))
                scene.draw(batch, delta);

        for (Platform sp : platforms)
            if (inCamera(sp))
                sp.draw(batch, delta);

        for (MovingPlatform sp : movingPlatforms)
            if (inCamera(sp))
                sp.draw(batch, delta);

        for (Actor actor : actors)
            if (inCamera(actor))
                actor.draw(batch, delta);

        for (Item sp : items)
            if (inCamera(sp))
                sp.draw(batch, delta);

        for (ScenePlatform scene : frontScene)
            if (inCamera(scene))
                scene.draw(batch, delta);
    }

    @Override
    public void update(float delta) {
        // Must run before any `inCamera` call below, otherwise visibility would use the previous
        // frame's bound.
        updateCameraBounds();
        // Rebuilt every frame, so an entity counts only if it was updated this frame; actors are
        // never added.
        visibleEntities.clear();

        for (Item item : items) {
            if (inCamera(item) || item.isAlwaysUpdated()) {
                if (!item.isExpired()) {
                    item.update(delta);
                    visibleEntities.add(item);
                }
            }

            if (item.isExpired()) {
                expireds.add(item);
            }
        }

        for (MovingPlatform sp : movingPlatforms) {
            if (inCamera(sp) || sp.isAlwaysUpdated()) {
                //Don't move the platform when
                //it's expired
                if (!sp.isExpired()) {
                    // The snapshot keeps the pre-move position, so an actor that was standing on
                    // the platform is still detected as resting on top after the platform moves,
                    // and is then dragged along.
                    tmpState.set(sp);
                    sp.update(delta);
                    visibleEntities.add(sp);

                    for (Actor actor : actors) {
                        //Drag the actor if resting on top
                        if (Collision.check(actor, tmpState) == Collision.Side.TOP)
                            sp.drag(actor, delta);
                    }
                }
            }

            if (sp.isExpired()) {
                expireds.add(sp);
            }
        }

        for (Platform sp : platforms) {
            if (inCamera(sp) || sp.isAlwaysUpdated()) {
                if (!sp.isExpired()) {
                    sp.update(delta);
                    visibleEntities.add(sp);
                }
            }

            if (sp.isExpired()) {
                expireds.add(sp);
            }
        }

        for (ScenePlatform scene : backScene) {
            if (inCamera(scene) || scene.isAlwaysUpdated()) {
                if (!scene.isExpired()) {
                    scene.update(delta);
                    visibleEntities.add(scene);
                }
            }

            if (scene.isExpired()) {
                expireds.add(scene);
            }
        }

        for (ScenePlatform scene : frontScene) {
            if (inCamera(scene) || scene.isAlwaysUpdated()) {
                if (!scene.isExpired()) {
                    scene.update(delta);
                    visibleEntities.add(scene);
                }
            }

            if (scene.isExpired()) {
                expireds.add(scene);
            }
        }

        // Actors are processed last so their collisions run against every item, platform and scene
        // updated above.
        for (Actor actor : actors) {
            //Actor beyond the camera views will not move
            boolean actorInCamera = inCamera(actor);

            if (actorInCamera || actor.isAlwaysUpdated()) {
                if (!actor.isExpired()) {
                    actor.update(delta);

                    // `AutoChar` actors collide only with the visible entities and the player;
                    // other collidables also test against the whole actor list.
                    if (actor instanceof Collidable) {
                        if (actor instanceof AutoChar) {
                            ((Collidable) actor).collides(visibleEntities);
                            ((Collidable) actor).collides(player);
                        } else {
                            ((Collidable) actor).collides(visibleEntities, actors);
                        }
                    }
                }
            }

            // Ammo that leaves the bound is expired unless marked always-updated; `actorInCamera`
            // was computed before the actor's update, so this uses its position at the start of
            // the frame.
            if (actor instanceof Ammo)
                if (!actor.isAlwaysUpdated() && !actorInCamera && !actor.isExpired())
                    actor.setExpired(true);

            if (actor.isExpired()) {
                expireds.add(actor);
            }
        }

        // Deferred removal: entities that expired this frame were still updated and collided with
        // above.
        expiredRemover();
    }

    //Calculate the camera's bound
    public void updateCameraBounds() {
        float camWidth = worldCamera.viewportWidth;
        float camHeight = worldCamera.viewportHeight;

        // The bound starts at the camera's left edge and always at y = 0, reaching up to the
        // camera's top edge. Example: viewport 800x480 centered at (400, 300) gives x = 0, height
        // = 480 + 60 = 540, so everything below the view down to the ground counts as visible.
        float x = worldCamera.position.x - camWidth / 2;
        float height = camHeight + (worldCamera.position.y - camHeight / 2);
        cameraBound.set(x, 0, camWidth, height);

        keepPlayer();
    }

    /**
     * Overlap test against the last computed bound.
     */
    public boolean inCamera(Entity entity) {
        return cameraBound.overlaps(entity);
    }

    //Method that remove all expired stuff
    private void expiredRemover() {
        //If there are expired objects
        if (expireds.size > 0) {
            //For each expired items
            for (Entity entity : expireds) {

                //If the expired is an actor,
                if (entity instanceof Actor) {
                    //Remove the Actor
                    actors.removeValue((Actor) entity, true);
                }

                //If the expired is an item,
                else if (entity instanceof Item) {
                    //Remove the Item
                    items.removeValue((Item) entity, true);
                }

                //If the expired is an platform,
                else if (entity instanceof Platform) {
                    //Remove the Platform
                    platforms.removeValue((Platform) entity, true);
                }

                //If the expired is an moving platform,
                else if (entity instanceof MovingPlatform) {
                    //Remove the MovingPlatform
                    movingPlatforms.removeValue((MovingPlatform) entity, true);
                }

                //If the expired is an scene object,
                else if (entity instanceof ScenePlatform) {
                    //Remove the ScenePlatform
                    backScene.removeValue((ScenePlatform) entity, true);
                    // A scene object can sit in either scene list, so removal is tried on both;
                    // libGDX `removeValue` with identity true does nothing when the object is
                    // absent.
                    frontScene.removeValue((ScenePlatform) entity, true);
                }
            }

            //Clear the expireds array
            expireds.clear();
        }
    }

    /**
     * Not called from `update`, so the camera actor only moves when the caller invokes this; the
     * null check allows a world with no camera actor.
     */
    public void updateCameraActor(float delta) {
        if (camAct != null)
            camAct.update(delta);
    }

    //Don't let player to be out of camera when moving
    private void keepPlayer() {

        // Clamping applies only while the player moves horizontally; a standing player is left
        // where it is.
        if (player == null || player.velocity.x == 0) {
            return;
        }

        //The player wants to go right
        if (player.rightX() > cameraBound.rightX()) {
            // Example: bound right edge 800 and player width 40 with right edge 810 gives x = 760,
            // flush with the edge.
            player.x = cameraBound.rightX() - player.width;
        }

        //The player wants to go left
        else {
            if (player.x < cameraBound.x)
                player.x = cameraBound.x;
        }
    }

    /**
     * Returns true once per notification, then resets, so repeated polling reports each completion
     * only once.
     */
    public boolean wavesCompletedFlag() {
        if (wavesCompletedFlag) {
            wavesCompletedFlag = false;
            return true;
        }
        return false;
    }

    public void notifyWavesCompleted() {
        wavesCompletedFlag = true;
    }

    /**
     * Delegates to the camera actor, so `setCameraActor` must have been called first.
     */
    public void quake(float duration) {
        camAct.quake(duration);
    }
}
