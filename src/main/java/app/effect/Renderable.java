/*
 * Marker interface that adds no members to painting.Paintable; EffectNode implements it.
 */
package app.effect;

public abstract
interface Renderable
extends painting.Paintable
{
}
