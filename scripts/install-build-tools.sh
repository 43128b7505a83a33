#!/usr/bin/env bash
# Installs what the build needs from Debian when it is missing: aapt, the framework resources that
# aapt links against, and unzip (the AARs are unpacked with it).
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update
    apt-get install -y aapt android-framework-res unzip
fi
