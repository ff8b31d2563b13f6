/* Stand-in for the native cocos2d-x engine and game (libgame.so): it holds no code. */
