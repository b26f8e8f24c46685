package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for the 3D map SDK's marker: a position and an icon held by the map.
 */
public final class Marker {

    private final java.util.List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private String title;
    private Animation animation;

    public Marker(java.util.List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Draws this marker above the others. */
    public void setToTop() {
        if (owner.remove(this)) {
            owner.add(this);
        }
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is played here: the result only tells whether an animation was set, while the SDK's
     * marker runs the animation.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    /**
     * The marker leaves the list but the view is not invalidated, so unlike the SDK it stays on
     * screen until the next redraw; setPosition and setIcon likewise wait for one.
     */
    public void remove() {
        owner.remove(this);
    }
}
