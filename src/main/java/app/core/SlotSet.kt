package app.core

/**
 * A hash set's storage: values by slot, and metadata words packing 8 one-byte slot controls each
 * (a control byte below 128 marks an occupied slot).
 */
class SlotSet(val values: Array<Any?>, val metadata: LongArray)
