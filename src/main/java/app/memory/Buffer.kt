package app.memory

/** A buffer of [capacity] slots, as BufferDefaults builds its shared one; its callers use nothing more. */
class Buffer(val capacity: Int)
