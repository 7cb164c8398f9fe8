package app.ui

/**
 * Keys of the strings the code keeps hidden. The key of the speed-test address is not in the tree and
 * is not made up here: [urlKey] stays empty, so the address is never decoded and the speed test ends
 * on its own error ("Todas as medições falharam").
 */
object SecretKeys {
    @JvmField
    val urlKey: ByteArray = ByteArray(0)
}
