package app.core

/**
 * Call statistics shown in the home screen's stats card.
 */
class CallStats
