// Stand-in for the Flutter engine's keyboard state: keeps the pressed keys and the last event time.
package engine

class EngineHolder {
    val keyState = KeyState()
}

class KeyState {
    val pressed = HashSet<Int>()
    var lastTime = 0L
}
