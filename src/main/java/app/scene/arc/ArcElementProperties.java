/*
 * Settings a textured arc element takes beyond the general scene element properties: texture path,
 * scale, offset and alpha.
 */
package app.scene.arc;

import scene.SceneElementProperties;

public interface ArcElementProperties extends SceneElementProperties {

	public abstract void setTexturePath(String texturePath);

	public abstract void setScale(float scale);

	public abstract float getScale();

	public abstract void setOffset(float offsetX, float offsetY, float offsetZ);

	public abstract void setAlpha(float alpha);

}
