#!/usr/bin/env python3
"""Merge the AARs' manifests into the app's, as the Android build would: each library's
<application> components (providers, services, receivers, activities, meta-data) and permissions
join the app's; a component declared by several libraries keeps one element with all their
meta-data and intent filters. ${applicationId} becomes the app's package; tools: attributes go.
usage: merge-manifests.py app/AndroidManifest.xml target/aar/aars.tsv > merged.xml"""
import os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])

app = ET.parse(sys.argv[1]).getroot()
pkg = app.get('package')
application = app.find('application')
perms = {p.get(A + 'name') for p in app.findall('uses-permission')}
components = {(c.tag, c.get(A + 'name')): c for c in application}


def clean(el):
    for k in [k for k in el.attrib if k.startswith(T)]:
        del el.attrib[k]
    for k, v in el.attrib.items():
        el.set(k, v.replace('${applicationId}', pkg))
    for child in el:
        clean(child)


for line in open(sys.argv[2]):
    lib, scope, path = (line.rstrip('\n').split('\t') + ['', '', ''])[:3]
    manifest = os.path.join(path, 'AndroidManifest.xml')
    if scope == 'test' or not os.path.exists(manifest):
        continue
    root = ET.parse(manifest).getroot()
    for p in root.findall('uses-permission'):
        if p.get(A + 'name') not in perms:
            perms.add(p.get(A + 'name'))
            clean(p)
            app.insert(list(app).index(application), p)
    lib_app = root.find('application')
    for c in (lib_app if lib_app is not None else []):
        if c.get(T + 'node') == 'remove':
            continue
        clean(c)
        key = (c.tag, c.get(A + 'name'))
        if key in components:
            known = {(x.tag, x.get(A + 'name')) for x in components[key]}
            for child in c:
                if (child.tag, child.get(A + 'name')) not in known or child.tag == 'intent-filter':
                    components[key].append(child)
        else:
            components[key] = c
            application.append(c)

sys.stdout.write(ET.tostring(app, encoding='unicode'))
