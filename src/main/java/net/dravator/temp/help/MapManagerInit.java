package net.dravator.temp.help;

/** Holder of the map SDK set-up (key in appConfing[3]); the app only keeps a reference to it. */
public class MapManagerInit {
}
