// Stand-in for Forge's eventbus Event: the base of everything a Forge bus posts.
package net.minecraftforge.eventbus.api;

public abstract class Event {
}
