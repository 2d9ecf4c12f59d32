/* Stand-in for FMOD's and the game's native libraries. */
