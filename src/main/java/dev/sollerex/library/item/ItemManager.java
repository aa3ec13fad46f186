package dev.sollerex.library.item;

// Plain type that Library constructs; no line of the code uses an item system.
public class ItemManager {
}
